/*
 * Builds the learning tab: a set of entry rows and buttons that open other screens, plus two lists
 * of recent course and question records under a pull-to-refresh layout. Both lists are backed by
 * lists the presenter owns. Data is fetched through CustomActionController.learningRequest on each
 * onStart and on each pull-to-refresh. lazyLoad triggers an automatic refresh, which lands in
 * onRefresh. The presenter replies through refreshAdapter, which stops the spinner and redraws
 * both lists. It also calls isEmpty to swap the empty and filled panels, setIvLog to load an image
 * and successful to show a toast.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.LearningPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.ClassRecordcActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MeasurementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.view.activity.WrongRecordActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.CouserRecordAdapter;
import com.drarovik.main.chaosw.mvp.view.adapter.QuestionRecordAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.ILearningView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LearningFragment extends MvpFragment<LearningPresenter> implements ILearningView, OnRefreshListener {

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    @BindView(R.id.ll_offline_course)
    LinearLayout llOfflineCourse;
    @BindView(R.id.ll_learning_record)
    LinearLayout llLearningRecord;
    @BindView(R.id.ll_my_notes)
    LinearLayout llMyNotes;
    @BindView(R.id.ll_clas_record)
    LinearLayout llClasRecord;
    @BindView(R.id.ll_my_question)
    LinearLayout llMyQuestion;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_wrong_topic)
    LinearLayout llWrongTopic;
    @BindView(R.id.ll_solve_problem)
    LinearLayout llSolveProblem;
    @BindView(R.id.ll_measurement)
    LinearLayout llMeasurement;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.bt_course)
    Button btCourse;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.bt_question)
    Button btQuestion;
    @BindView(R.id.sr)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty1)
    RelativeLayout ll_empty1;
    @BindView(R.id.ll_empty2)
    RelativeLayout ll_empty2;
    @BindView(R.id.ll_normal)
    LinearLayout ll_norma1;
    @BindView(R.id.ll_norma2)
    LinearLayout ll_norma2;
    @BindView(R.id.iv_log)
    ImageView iv_log;
    /**
     * Backed by mvpPresenter.couserrecord, so rows change when the presenter fills that list and
     * refreshAdapter notifies.
     */
    CouserRecordAdapter courseRecordAdapter;
    /**
     * Backed by mvpPresenter.questionRecord in the same way.
     */
    QuestionRecordAdapter questionRecordAdapter;
    public LearningFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_learning;
    }

    @Override
    protected LearningPresenter createPresenter() {
        return new LearningPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the spinner and calls onRefresh, which sends the request.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The adapters must exist before intEvent attaches the item click listener.
        inIntRecyclerViewAdapter();
        intEvent();
    }
    private void intEvent() {
        courseRecordAdapter.setOnItemClickListener(couser -> {
            // Number-typed fields are turned into strings by concatenating "", because the play
            // screen takes its arguments as strings; the last lesson value is passed unchanged.
            MyCoursePlayActivity.startAction(mActivity,couser.getProduct_img()+"",couser.getClass_id()+"",couser.getLast_learn_lesson(),couser.getType()+"",couser.getLast_learn_time()+"");
        });
    }


    private void inIntRecyclerViewAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used here; the lists never page.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(mActivity);
        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        MyLinearLayoutManager myLinearLayoutManager1 = new MyLinearLayoutManager(mActivity);
        myLinearLayoutManager.setScrollEnabled(false);
        myLinearLayoutManager1.setScrollEnabled(false);
        rvCourse.setLayoutManager(myLinearLayoutManager);
        rvQuestion.setLayoutManager(myLinearLayoutManager1);
        // Each adapter receives the presenter's list object itself, so later fills by the
        // presenter show up after a notify.
        courseRecordAdapter = new CouserRecordAdapter(getContext(), R.layout.couse_iten4, mvpPresenter.couserrecord);
        questionRecordAdapter = new QuestionRecordAdapter(getContext(), R.layout.question_iten1, mvpPresenter.questionRecord);
        rvCourse.setAdapter(courseRecordAdapter);
        rvQuestion.setAdapter(questionRecordAdapter);
    }

    @OnClick({R.id.ll_my_course, R.id.ll_offline_course, R.id.ll_learning_record, R.id.ll_my_notes, R.id.ll_clas_record,
            R.id.ll_my_question, R.id.ll_my_collection, R.id.ll_wrong_topic, R.id.ll_solve_problem, R.id.ll_measurement,
            R.id.bt_course, R.id.bt_question})
    public void onClick(View view) {
        // Every id listed in the @OnClick annotation has a case here. The course button and the
        // course row open the same screen, and so do the question button and the question row.
        switch (view.getId()) {
            //我的题库
            case R.id.ll_my_question:
                startActivity(mActivity, MyQuestionBankActivity.class);
                break;
            //我的课程
            case R.id.ll_my_course:
                startActivity(mActivity, MyCourseActivity.class);
                break;
            //离线课程
            case R.id.ll_offline_course:
                startActivity(mActivity, OfflineCourseActivity.class);

                break;
            //学习记录
            case R.id.ll_learning_record:
                startActivity(mActivity, SubmitActivity.class);
                break;
            //我的笔记
            case R.id.ll_my_notes:
                startActivity(mActivity, MyNotesActivity.class);
                break;
            //课表记录
            case R.id.ll_clas_record:
                startActivity(mActivity, ClassRecordcActivity.class);
                break;
            //我的收藏
            case R.id.ll_my_collection:
                // The collection entry reuses TopicListActivity with the argument 5 instead of a
                // screen of its own.
                TopicListActivity.startAction(mActivity, 5);
                break;
            //错题记录
            case R.id.ll_wrong_topic:
                startActivity(mActivity, WrongRecordActivity.class);
                break;
            //答题记录
            case R.id.ll_solve_problem:
                startActivity(mActivity, TopicRecordActivity.class);
                break;
            //水平测量
            case R.id.ll_measurement:
                // Measurement needs a logged-in user, so without one only the login screen opens.
                // A logged-in user gets mode OTHER while isFirstEvaluation() is true, else FIRST.
                if (!UserDaoHelper.isLogin()) {
                    LoginActivity.startAction(mActivity);
                } else {
                    MeasurementActivity.startAction(mActivity, UserDaoHelper.isFirstEvaluation() ? MeasurementActivity.OTHER : MeasurementActivity.FIRST);
                }
                break;
            // Same target as the my-course row.
            case R.id.bt_course:
                startActivity(mActivity, MyCourseActivity.class);
                break;
            // Same target as the my-question-bank row.
            case R.id.bt_question:
                startActivity(mActivity, MyQuestionBankActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshAdapter() {
        // The spinner stops before the lists redraw; both lists are notified whether or not their
        // data changed.
        mSwipeRefreshLayout.finishRefresh();
        courseRecordAdapter.notifyDataSetChanged();
        questionRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void successful(Object result) {
        // The result must be a String, or the cast throws ClassCastException.
        AppToast.showToast((String) result);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The presenter is passed to CustomActionController, which issues the request.
        CustomActionController.learningRequest(mvpPresenter);
    }

    @Override
    public void isEmpty(int empty1_visibility, int empty2_visibility, int normal1_visibility , int normal2_visibility) {
        ll_empty1.setVisibility(empty1_visibility);
        ll_empty2.setVisibility(empty2_visibility);
        ll_norma1.setVisibility(normal1_visibility);
        ll_norma2.setVisibility(normal2_visibility);
    }

    @Override
    public void setIvLog(String path) {
        // getContext() is null once the fragment is detached, so a late presenter callback returns
        // without loading anything.
        if (getContext()==null){
            return;
        }
        Glide.with(getContext()).load(path).into(iv_log);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("JZVideoPlayer", "onStart: 刷新");
        // Reloads on every onStart, so the records are fetched again when the user comes back from
        // a screen this fragment opened.
        CustomActionController.learningRequest(mvpPresenter);
    }
}
