/*
 * Shows a course's evaluations inside CourseDetailsActivity as a RecyclerView list that sits under
 * a header row with two score labels. initView builds the list, binds the header labels and wires
 * the like callback. It then hands courseDetails to the presenter, registers this fragment as the
 * host activity's refresh and load-more listener, and starts an automatic refresh. Pull-to-refresh
 * calls request(true) and load-more calls request(false). The presenter answers through
 * refreshAdapter and the two score setters. setDatas has to run before initView, or the presenter
 * is given null.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.presenter.EvaluationPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.CouserEvaluationAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IEvaluationView;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class EvaluationFragment extends MvpFragment<EvaluationPresenter> implements IEvaluationView, OnRefreshLoadMoreListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private String mParam1,mParam2;
    /**
     * Public label constants; nothing in this class reads them.
     */
    public static final String EVALUATION_DETAILS="评价详情";
    public static final String EVALUATION="评价";
    /*头布局*/
    private View header;
    private TextView tv_course_high_praise;
    private TextView tv_the_teachers_praised;
    /**
     * Built over the presenter's own list, so the presenter changes the rows and refreshAdapter
     * only has to notify.
     */
    private CouserEvaluationAdapter mAdapter;
    /**
     * This wrapper, not mAdapter, is attached to the RecyclerView, so data changes must be
     * announced through it to keep the header row offset right.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    public CourseDetails courseDetails;
    public EvaluationFragment() {
    }

    /**
     * The two strings travel in the arguments Bundle, so they survive the fragment being recreated
     * by the system.
     */
    public static EvaluationFragment newInstance(String param1, String param2) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the bare constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_evaluation;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: intHeadler reads the header inflated here, and intEvent needs mAdapter to
        // exist.
        intRecyclerViewAdapter();
        intHeadler();
        intEvent();
        // Runs before the refresh listener is set and the autoRefresh that leads to onRefresh, so
        // the course is already in place for the first request.
        mvpPresenter.setEvaluation(courseDetails);
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().setOnRefreshLoadMoreListener(this);
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().autoRefresh();
    }

    private void intEvent() {
        // Each like tap in a row hands the adapter's result straight to the presenter's GetReview.
        mAdapter.setGiveLike(result->{
            mvpPresenter.GetReview(result);
        });
    }

    //初始化RecyclerView Adapter
    private void intRecyclerViewAdapter() {
        MyLinearLayoutManager layout=new MyLinearLayoutManager(mActivity);
        layout.setScrollEnabled(true);
        rvCourse.setLayoutManager(layout);
        mAdapter = new CouserEvaluationAdapter(mActivity, R.layout.course_evaluation_iten,mvpPresenter.list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        rvCourse.setAdapter(mHeaderAndFooterWrapper);
        // rl is given only for layout params; attachToRoot is false because the wrapper places the
        // header as the list's first row.
        header = LayoutInflater.from(mActivity).inflate(R.layout.course_evaluation_header, rl, false);
        mHeaderAndFooterWrapper.addHeaderView(header);
    }
    private void intHeadler() {
         tv_course_high_praise=header.findViewById(R.id.tv_course_high_praise);
         tv_the_teachers_praised=header.findViewById(R.id.tv_the_teachers_praised);
    }

    @Override
    public void refreshAdapter() {
        // Both finish calls run because the fragment does not track whether a refresh or a
        // load-more started the request.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().finishRefresh();
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().finishLoadMore();
    }

    @Override
    protected EvaluationPresenter createPresenter() {
        return new EvaluationPresenter(this);
    }

    @Override
    public void tv_course_high_praise(String score) {
        tv_course_high_praise.setText(score);
    }

    @Override
    public void tv_the_teachers_praised(String score) {
        tv_the_teachers_praised.setText(score);
    }

    public void setDatas(CourseDetails courseDetails) {
       this.courseDetails=courseDetails;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // true marks a fresh reload.
        mvpPresenter.request(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false asks for the next batch to be appended.
        mvpPresenter.request(false);
    }

    @Override
    public HeaderAndFooterWrapper getmHeaderAndFooterWrapper() {
        // Lets the presenter reach the wrapper that is actually attached to the list.
        return mHeaderAndFooterWrapper;
    }
}
