/*
 * Loads the user's learning history for the learning screen and shows the agency logo.
 * Construction asks CustomActionController for agency info with this presenter as the callback,
 * and onSuccess then pushes the logo to the view. request fetches the record, refills the two
 * public lists in place, sets four view visibilities from which lists are empty, and asks the view
 * to refresh in onFinish. getPayUrl looks up the play address for a course record's last lesson
 * and opens the full-screen player with that record.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.mvp.view.iview.ILearningView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class LearningPresenter extends BasePresenter<ILearningView> implements onAgencyInfoSuccess {

    /**
     * Filled in place by request and never reassigned, so a reference taken once keeps seeing the
     * current course records.
     */
    public List<ClassRecord> couserrecord=new ArrayList<>();//课程学习记录
    public List<Learning.TikuBean> questionRecord=new ArrayList<>();//题库学习记录

    public LearningPresenter(ILearningView iLearningView) {
        super(iLearningView);
        initAgecyIcon();

    }


    public void initAgecyIcon() {
        // Passes this presenter both as the requester and as the onAgencyInfoSuccess listener, so
        // onSuccess below runs when the info arrives.
        CustomActionController.getAgencyInfo(this,this);
    }
    @Override
    public void request() {
        addSubscribe(api.learning(),new BaseObserver(mvpView,false) {

            @Override
            protected void onSuccees(Object response) {
              applyLearning((Learning)response);
            }
            @Override
            protected void onFailure(String msg) {

            }
            protected void applyLearning(Learning learning) {
                // Clearing first keeps a repeated request from appending the same records twice.
                couserrecord.clear();
                questionRecord.clear();
                // The four checks cover every combination of empty and non-empty, so exactly one
                // branch runs. The first visibility is VISIBLE only when there are no courses, the
                // second only when there is no question-bank record, and the third and fourth are
                // their opposites. For 3 courses and 0 questions the view gets GONE, VISIBLE,
                // VISIBLE, GONE, and only couserrecord receives the 3 items.
                if (learning.getCourse().size()>0&&learning.getTiku().size()==0){
                    mvpView.isEmpty(View.GONE,View.VISIBLE,View.VISIBLE,View.GONE);
                    couserrecord.addAll(learning.getCourse());
                }
                if (learning.getCourse().size()==0&&learning.getTiku().size()>0){
                    mvpView.isEmpty(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE);
                    questionRecord.addAll(learning.getTiku());
                }
                if (learning.getCourse().size()==0&&learning.getTiku().size()==0){
                    mvpView.isEmpty(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
                }
                if (learning.getCourse().size()>0&&learning.getTiku().size()>0){
                    mvpView.isEmpty(View.GONE,View.GONE,View.VISIBLE,View.VISIBLE);
                    couserrecord.addAll(learning.getCourse());
                    questionRecord.addAll(learning.getTiku());
                }

            }
            @Override
            protected void onFinish() {
               mvpView.refreshAdapter();
            }
        });
    }

    @Deprecated
    public void getPayUrl(final ClassRecord record) {
        // The lesson id is turned into a string with +"", so a numeric id 42 is sent as "42".
        addSubscribe(api.getPlayUrl(record.getLast_learn_lesson()+""), new BaseObserver(mvpView,false) {
            @Override
            protected void onSuccees(Object response) {
               applyPlayUrl((GetPlayUrl)response);
            }
            protected void applyPlayUrl(GetPlayUrl response) {
                LogUtils.d("课时id："+record.getLast_learn_lesson()+"\n"+"已经看的长度："+record.getLast_learn_time()+"\n"+"课时名字："+record.getLast_lesson_name()+"\n"+"课程播放地址"+response.getVideo_url());
                // The address is stored on the record itself, so the record handed to
                // FullScreenActivity carries the URL along with the lesson id, watched length and
                // lesson name logged above.
                record.setPayAddress(response.getVideo_url());
                FullScreenActivity.startAction(mvpView.getActivity(),record);
            }
            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void onSuccess() {
        // Called back by the agency-info request. It logs the stored wap logo URL and hands the
        // view whatever CustomActionController.getIvLog returns.
        Log.d("glideTest", "onSuccess: "+UserDaoHelper.getLogoUrl().getAgency_wap_logo());
        mvpView.setIvLog(CustomActionController.getIvLog());

    }
}
