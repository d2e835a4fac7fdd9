/*
 * Shows the result of a finished question set as one scrolling list of stacked vlayout sections.
 * The sections are a score summary, optional exam-point mastery, an optional ranking, an
 * answer-sheet grid and optional course recommendations. The figures come from a TopicResultEvent
 * that startAction posts as a sticky EventBus event and handleEvent stores, with the saved-state
 * bundle as a fallback. The questions themselves are read from the shared TopicClient. The sheet
 * cells and the two review buttons configure TopicClient and then open TopicActivity. The
 * wrong-only review swaps TopicClient's list for the wrong answers and keeps the full list aside,
 * and onStart puts the full list back.
 */
package com.drarovik.main.chaosw.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseDelegateAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.mvp.presenter.TopicResultPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.iview.ITopicResultView;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.CircleTextImageView;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicResultActivity extends MvpActivity<TopicResultPresenter> implements ITopicResultView {

    @BindView(R.id.mb)
    MyActionBar mb;

    @BindView(com.drarovik.main.xinxinghua.R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.sbt_check_all)
    SuperButton sbtCheckAll;
    @BindView(R.id.sbt_check_error)
    SuperButton sbtCheckError;


    /**
     * Sections in display order; initAdapter fills it and hands the whole list to the
     * DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;//adapter集合


    /**
     * These values serve as the sections' item view types and as keys into the recycled-view pool,
     * so they must stay distinct from one another.
     */
    public static final int STAT = 0;//统计
    public static final int SHEET = 3;//答题卡
    public static final int RANKING = 2;//排名
    public static final int TESTCENTRE = 1;//考点
    public static final int RECOMMEND = 4;//推荐课程
    public static final int TITLE = 5;//标题
    /**
     * Set by the sticky event or restored from the bundle, and may stay null; the sections read it
     * only through getEvent.
     */
    private TopicResultEvent event;

    /**
     * Being sticky, this receives the last posted TopicResultEvent as soon as the activity
     * registers, even if it was posted before the activity existed.
     */
    @Subscribe(sticky = true)
    public void handleEvent(TopicResultEvent event) {
        this.event = event;
    }


    public TopicResultEvent getEvent() {
        // Returning a fresh empty event when none arrived keeps the section builders from
        // dereferencing null; they then read its default values.
        return event != null ? event : new TopicResultEvent();
    }

    /**
     * A null or empty event is not posted, so the screen receives whatever TopicResultEvent was
     * last posted as sticky, or none. With close set to true, the caller is finished right after
     * this screen starts, so back does not return to it.
     */
    public static void startAction(TopicResultEvent event, Activity activity, boolean close) {
        if (!ObjectUtil.isNullOrEmpty(event)) {
            EventBus.getDefault().postSticky(event);
        }
        Intent intent = new Intent(activity, TopicResultActivity.class);
        activity.startActivity(intent);
        if (close) activity.finish();
    }

    public static void startAction(TopicResultEvent event, Activity activity) {
        startAction(event, activity, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets the sticky event reach handleEvent before the
        // base class continues its setup. The isRegistered check avoids the exception EventBus
        // throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the wrong-only review kept the full list aside, it becomes TopicClient's current list
        // again on return, so the summary and the sheet read the whole set. The kept list is not
        // cleared here.
        List<TopicBean> list = TopicClient.getInstance().getBehindTopic();
        if (!ObjectUtil.isNullOrEmpty(list)) {
            TopicClient.getInstance().setmTopic(list);
        }

    }

    public static final String TOPICRESULTACTIVITYCACHEKEY = "TopicResultActivityCacheKey";

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The bundle is used only when no sticky event has already supplied the data.
        if (savedInstanceState != null && event == null) {
            event = (TopicResultEvent) savedInstanceState.get(TOPICRESULTACTIVITYCACHEKEY);
        }
        mAdapters = new LinkedList<>();
        initAdapter();
    }

    /**
     * The order of add calls is the display order. A section without data is skipped together with
     * its title; for example, no recommended courses means no "课程推荐" heading either.
     */
    private void initAdapter() {
        DelegateAdapter delegateAdapter = initRecyclerView(rvContent);
        BaseDelegateAdapter statAsapter = initStatAdapter();
        mAdapters.add(statAsapter);
        if (!ObjectUtil.isNullOrEmpty(getEvent().getSiteBeans())) {
            BaseDelegateAdapter title = initTitle("考点掌握情况", false);
            mAdapters.add(title);
            BaseDelegateAdapter siteAsapter = initTestcentreAdapter();
            mAdapters.add(siteAsapter);
        }

        // The ranking appears only for a paper whose submit reply carried info.
        if (getEvent().is_paper && getEvent().isHasInfo()) {
            BaseDelegateAdapter rankingAdapter = initRankingAdapter();
            mAdapters.add(rankingAdapter);
        }
        // Only the answer-sheet title passes true, which shows its ll_sheet_classify row.
        BaseDelegateAdapter title = initTitle("答题卡", true);
        mAdapters.add(title);
        BaseDelegateAdapter sheetAdapter = initSheetAdapter();
        mAdapters.add(sheetAdapter);
        if (!ObjectUtil.isNullOrEmpty(getEvent().getCourses())) {
            BaseDelegateAdapter title2 = initTitle("课程推荐", false);
            mAdapters.add(title2);
            BaseDelegateAdapter recommendAdapter = initRecommendAdapter();
            mAdapters.add(recommendAdapter);
        }

        // setAdapters is given the complete list once, and requestLayout then lays out the new
        // sections.
        delegateAdapter.setAdapters(mAdapters);
        rvContent.requestLayout();
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_topic_result;
    }

    @Override
    protected TopicResultPresenter createPresenter() {
        return new TopicResultPresenter(this);
    }


    @Override
    public DelegateAdapter initRecyclerView(RecyclerView recyclerView) {
        // The DelegateAdapter needs a VirtualLayoutManager so that each section's layout helper
        // can place its own items.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        //不设置的话默认都是5
        viewPool.setMaxRecycledViews(STAT, 1);
        viewPool.setMaxRecycledViews(RANKING, 1);
        viewPool.setMaxRecycledViews(TITLE, 5);
        viewPool.setMaxRecycledViews(TESTCENTRE, 50);
        viewPool.setMaxRecycledViews(RECOMMEND, 10);
        // The sheet has one cell per question, and the six-column grid can show many at once, so
        // its pool is far larger than the others.
        viewPool.setMaxRecycledViews(SHEET, 500);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initTitle(String title, boolean showClassify) {
        // A title is a one-item section that uses the shared TITLE view type.
        return new BaseDelegateAdapter(this, new LinearLayoutHelper(), R.layout.base_view_title, 1, TITLE) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setVisible(R.id.ll_sheet_classify, showClassify);
                holder.setText(com.drarovik.main.xinxinghua.R.id.tv_title, title);
            }
        };
    }

    @Override
    public BaseDelegateAdapter initTestcentreAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // -1 as an ARGB colour int is opaque white, and the margins give 10 dp on the left and
        // right.
        linearLayoutHelper.setBgColor(-1);
        linearLayoutHelper.setMargin(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        linearLayoutHelper.setPadding(0, 0, 0, 0);
        // Passes view type TESTCENTRE. The count is taken once here, so later changes to the site
        // list are not reflected.
        return new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.testcentre_child_item, getEvent().getSiteBeans().size(), TESTCENTRE) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                // The position indexes straight into the event's site list, which matches the item
                // count given above.
                SiteBean siteBean = getEvent().getSiteBeans().get(position);
                holder.setText(R.id.tv_name, siteBean.getName());
                holder.setText(R.id.tv_total, "共" + siteBean.getItem_num() + "题");
                holder.setText(R.id.tv_correct, "做对" + siteBean.getCorrect() + "题");
                // Accuracy and mastery degree are shown exactly as the server sent them, with no
                // formatting.
                holder.setText(R.id.tv_accuracy, "正确率" + siteBean.getAccuracy());
                holder.setText(R.id.tv_grasp, siteBean.getMasteryDegree());

            }
        };
    }

    @Override
    public BaseDelegateAdapter initRankingAdapter() {
        return new BaseDelegateAdapter(this, new LinearLayoutHelper(), R.layout.ranking_item, 1, RANKING) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                // Shows the top score followed by "分", and the user's place as "my/total", for
                // example 3/40.
                holder.setText(R.id.tv_ranking_max, getEvent().getTop_score() + "分");
                holder.setText(R.id.tv_ranking_list, getEvent().getMy_ranking() + "/" + getEvent().getTotal_ranking());
            }
        };
    }

    @Override
    public BaseDelegateAdapter initRecommendAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(-1);
        linearLayoutHelper.setMargin(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);

        // The course count is fixed when the section is built, so it must match the event's course
        // list at bind time.
        return new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.recommend_child_item, getEvent().getCourses().size(), RECOMMEND) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                TopicResultBean.RecommendBean bean = getEvent().getCourses().get(position);
                Glide.with(mContext)
                        .load(bean.getImg())
                        .apply(CustomRequestOption.options)
                        .into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_price, bean.getPrice());
                // A new listener is set on every bind, capturing this row's course, so a recycled
                // view never opens the previous row's course.
                holder.setOnClickListener(R.id.btn_buy, v -> openCourseDetails(bean, v));
            }

            private void openCourseDetails(TopicResultBean.RecommendBean bean, View v) {
                // Passes "1" for a course package and "0" otherwise, together with the image and
                // the id.
                CourseDetailsActivity.startAction(mContext, bean.isPackage() ? "1" : "0", bean.getImg(), bean.getId());
            }
        };
    }

    @Override
    public BaseDelegateAdapter initSheetAdapter() {
        // Six columns, each weighted 16.6, which is about 100/6, so the columns are equal.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(6);
        gridLayoutHelper.setMargin(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setVGap(5);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setWeights(new float[]{16.6f, 16.6f, 16.6f, 16.6f, 16.6f, 16.6f});
        gridLayoutHelper.setBgColor(-1);
        // The cell count is fixed at build time from the full list: the one kept behind the
        // wrong-only list, if any, since onStart restores it only after initView has run.
        List<TopicBean> full = TopicClient.getInstance().getBehindTopic();
        return new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.sheet_child_item, (ObjectUtil.isNullOrEmpty(full) ? TopicClient.getInstance().getTopic() : full).size(), SHEET) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                // Each cell reads TopicClient's current list at bind time and shows position + 1,
                // so position 0 is labelled 1.
                TopicBean topicBean = TopicClient.getInstance().getTopic().get(position);
                CircleTextImageView view = holder.getView(R.id.tv_index);
                view.setText((position + 1) + "");
                // No answer gives the normal colour; otherwise the cell shows the correct or the
                // wrong colour.
                if (ObjectUtil.isNullOrEmpty(topicBean.getUser_answer())) {
                    view.setFillColorResource(R.color.normal_bg);
                } else if (topicBean.isCorrect()) {
                    view.setFillColorResource(R.color.correct_bg);
                } else {
                    view.setFillColorResource(R.color.wrong_bg);
                }
                holder.itemView.setOnClickListener(v -> startTopicAt(position, v));
            }

            // Opens the review at the tapped question. Before TopicActivity starts, the url,
            // submit url and params are cleared and the timer is set to zero on the shared client.
            private void startTopicAt(@SuppressLint("RecyclerView") int position, View v) {
                TopicClient.getInstance().
                        setUrl(null).
                        setSubmit_url(null).
                        setPam(null).
                        setCurrentIndex(position).
                        setTimer(0l).
                        setMode(13).
                        setDialog(false);
                mContext.startActivity(new Intent(mContext, TopicActivity.class));
            }
        };
    }


    @Override
    public BaseDelegateAdapter initStatAdapter() {
        return new BaseDelegateAdapter(this, new LinearLayoutHelper(), R.layout.stat_item, 1, STAT) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // For a paper outside practice mode, the ring shows the user's score out of the
                // paper's score. Otherwise it shows correct answers out of the total; for example,
                // a total of 20 with 3 errors gives 17 of 20.
                if (getEvent().is_paper && !TopicClient.getInstance().isPracticeMode()) {
                    ((CircleProgress) holder.getView(R.id.progress)).
                            setData(getEvent().getUser_score(), getEvent().getScore(), false,
                                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                                    ContextCompat.getColor(mContext, R.color.colorAccent),
                                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                                    ContextCompat.getColor(mContext, R.color.backgroundcolor));
                } else {
                    ((CircleProgress) holder.getView(R.id.progress)).
                            setData(getEvent().getTotal() - getEvent().getError(), getEvent().getTotal(), true,
                                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                                    ContextCompat.getColor(mContext, R.color.colorAccent),
                                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                                    ContextCompat.getColor(mContext, R.color.backgroundcolor));
                }
                // The total label counts TopicClient's current list, while the correct and wrong
                // counts come from the event, so the two can differ.
                holder.setText(R.id.tv_total, "总计" + TopicClient.getInstance().getTopic().size() + "题");
                holder.setText(R.id.tv_correct, "做对" + (getEvent().getTotal() - getEvent().getError()) + "题");
                holder.setText(R.id.tv_worng, "做错" + getEvent().getError() + "题");

                // The time row is hidden when the user's time is zero or negative.
                if (getEvent().getUser_time() > 0) {
                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, "用时：" + TopicUtil.transferTime(getEvent().user_time));
                } else {
                    holder.setVisible(R.id.tv_time, false);
                }


            }
        };
    }

    @Override
    public void onBackPressed() {
        // With no earlier activity recorded by ActivityManager, back opens MainActivity with 3 and
        // closes this screen instead of simply finishing.
        if (ActivityManager.getInstance().preActivity() == null) {
            MainActivity.startAction(this, 3);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({com.drarovik.main.xinxinghua.R.id.iv_back_left, R.id.sbt_check_all, R.id.sbt_check_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                onBackPressed();
                break;
            // Full review from the first question, with the same client reset as a sheet-cell tap.
            case R.id.sbt_check_all:
                TopicClient.getInstance().
                        setUrl(null).
                        setSubmit_url(null).
                        setPam(null).
                        setCurrentIndex(0).
                        setTimer(0l).
                        setMode(13).
                        setDialog(false);
                mContext.startActivity(new Intent(mContext, TopicActivity.class));
                break;
            case R.id.sbt_check_error:
                // When there are no wrong answers, only a toast is shown and the client is left
                // untouched.
                List<TopicBean> list = TopicUtil.forError();
                if (ObjectUtil.isNullOrEmpty(list)) {
                    AppToast.showToast("没有错题");
                    return;
                }
                List<TopicBean> topicBeanList = TopicClient.getInstance().getTopic();
                // The full list is stored as the behind list before being replaced by the wrong
                // ones, so onStart can restore it when the user comes back.
                TopicClient.getInstance().
                        setUrl(null).
                        setSubmit_url(null).
                        setPam(null).
                        setBehindTopic(topicBeanList).
                        setmTopic(list).
                        setCurrentIndex(0).
                        setTimer(0l).
                        setMode(13).
                        setDialog(false);
                mContext.startActivity(new Intent(mContext, TopicActivity.class));
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The event is saved even when it is null; initView reads it back only when no sticky
        // event has arrived.
        outState.putSerializable(TOPICRESULTACTIVITYCACHEKEY, event);
    }

    @OnClick(com.drarovik.main.xinxinghua.R.id.iv_back_left)
    public void onViewClicked() {
    }
}
