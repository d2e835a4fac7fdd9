/*
 * Drives a course evaluation screen that either shows an existing evaluation or collects a new
 * one, depending on a mode string in the launching intent. The constructor reads the image,
 * lesson, class and mode extras, then setType sets up the view. Detail mode fetches the ratings
 * and text by class id. Submit mode checks the text and both star ratings before request posts
 * them by lesson id. A successful submission returns RESULT_OK and closes the activity.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.EvaluationDetails;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.view.activity.EvaluationActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IUserEvaluationView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.HashMap;

public class UserEvaluationPresenter extends BasePresenter<IUserEvaluationView> {
    private String picture = "";
    private String lesson_id = "";
    private String class_name = "";
    private String class_id = "";
    /**
     * The mode string. Only the two exact values tested in setType change the layout.
     */
    private String type;

    public UserEvaluationPresenter(IUserEvaluationView mvpView) {
        super(mvpView);
        // All extras are read before setType uses them. A missing extra leaves its field null, not
        // the empty-string default.
        picture = mvpView.getActivity().getIntent().getStringExtra("IMAGEVIEW");
        lesson_id = mvpView.getActivity().getIntent().getStringExtra("lesson_id");
        class_id = mvpView.getActivity().getIntent().getStringExtra("class_id");
        class_name = mvpView.getActivity().getIntent().getStringExtra("classname");
        type = mvpView.getActivity().getIntent().getStringExtra("评价");
        setType();
    }

    /**
     * The image and class name are set in every mode. A type matching neither value leaves the
     * panels untouched and fetches nothing.
     */
    private void setType() {
        mvpView.setIv(picture);
        mvpView.setClass(class_name);
        if ("评价详情".equals(type)) {
            mvpView.setRelativeLayout(View.GONE);
            mvpView.setTextViewDetails(View.VISIBLE);
            mvpView.setButton(View.GONE);
            getEvaluationDetails();
        }
        if ("评价提交".equals(type)) {
            mvpView.setRelativeLayout(View.VISIBLE);
            mvpView.setTextViewDetails(View.GONE);
            mvpView.setButton(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: empty text, then a course rating of 0, then a teacher rating of 0. The
     * first failure is reported through Fail and stops the submission, so request runs only with
     * text and two nonzero ratings.
     */
    public void submit() {
        if (mvpView.getEvaluation().length() == 0) {
            mvpView.Fail("请输入评价");
            return;
        }
        if (mvpView.getStarBar1() == 0) {
            mvpView.Fail("请为我们的课程给个好评吧！");
            return;
        }
        if (mvpView.getStarBar2() == 0) {
            mvpView.Fail("请为我们的老师给个好评吧！");
            return;
        }
        request();
    }

    public void getEvaluationDetails() {
        // Details are looked up by class_id, while submission sends lesson_id.
        addSubscribe(api.evaluationDetails(class_id), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object data) {
                showDetails((EvaluationDetails) data);
            }

            protected void showDetails(EvaluationDetails evaluationDetails) {
                // The course rating fills star bar 1 and the teacher rating fills star bar 2, the
                // same pairing request uses, and both calls pass false.
                mvpView.setStarBar1(evaluationDetails.getClassRating(),false);
                mvpView.setStarBar2(evaluationDetails.getTeacherRating(),false);
                mvpView.setTextViewDetails(evaluationDetails.getContent());
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void request() {
        // The values come from the view at send time, and the ratings are turned into strings by
        // concatenation. lesson_id is null if the intent lacked that extra.
        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lesson_id);
        // star bar 1 rates the course, star bar 2 the teacher
        params.put("teacherRating", mvpView.getStarBar2() + "");
        params.put("courseRating", mvpView.getStarBar1() + "");
        params.put("content", mvpView.getEvaluation());
        addSubscribe(api.addEvaluation(params), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object data) {
                onSubmitted((HttpData) data);
            }

            protected void onSubmitted(HttpData data) {
                AppToast.showToast("评价成功");
                Intent i = new Intent();
                // The result intent carries lesson_review_type 1 with RESULT_OK. The casts require
                // the view to be an EvaluationActivity.
                i.putExtra("lesson_review_type",1);
                ((EvaluationActivity) mvpView).setResult(Activity.RESULT_OK,i);
                ((EvaluationActivity) mvpView).finish();
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
