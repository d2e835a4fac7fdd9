/*
 * Runs the course store tab. initView wires the banner, the subject row and the package, special
 * and class lists, then asks CoursePresenter for data. The subject, package and class adapters
 * wrap lists owned by the presenter, which fills them and calls refreshAdapter. The exam specials
 * live here and come in through returnExamSpecial. An exam switch arrives over EventBus between
 * initView's register and onDestroyView's unregister, and it repeats the first request.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.model.BannerBean;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.mvp.model.ExamSpecialBean;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.mvp.presenter.CoursePresenter;
import com.drarovik.main.chaosw.mvp.view.activity.ComborActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.WebActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.ClassifyCouserAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.ICourseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The course store tab: banner, subjects, hot packages, exam specials and the paged classes of the
 * picked subject.
 */
public class CourseFragment extends MvpFragment<CoursePresenter> implements ICourseView, OnRefreshLoadMoreListener {
    private Banner banner;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassifyCouserAdapter classifyCouserAdapter;
    /**
     * Typed only as RecyclerView.Adapter, because they are anonymous CommonAdapters and the
     * fragment only needs notifyDataSetChanged on them.
     */
    private RecyclerView.Adapter packageAdapter, specialAdapter, classAdapter;
    /**
     * Owned by this fragment, unlike the other lists, and changed only by returnExamSpecial.
     */
    private final List<ExamSpecialBean> specials = new ArrayList<>();

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        banner = rootView.findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner entries are either BannerBean, loaded through Glide with a placeholder,
                // or Integer drawable ids; any other type fails the cast.
                if (path instanceof BannerBean) {
                    Glide.with(context).load(((BannerBean) path).getImg()).apply(RequestOptions.placeholderOf(R.drawable.placeholder_figure)).into(imageView);
                } else {
                    imageView.setImageResource((Integer) path);
                }
            }
        });
        // The presenter gets the tapped banner position and handles it.
        banner.setOnBannerListener(position -> mvpPresenter.setbanner(position));
        smartRefreshLayout = rootView.findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        classifyCouserAdapter = new ClassifyCouserAdapter(mActivity, mvpPresenter.subjectCouser);
        // A subject tap hands its id to the presenter as a string.
        classifyCouserAdapter.setOnSubjectClick(subject -> mvpPresenter.setSubject_id("" + subject.getId()));
        list(R.id.rv_subject, classifyCouserAdapter, LinearLayoutManager.HORIZONTAL);
        packageAdapter = list(R.id.rv_package, new CommonAdapter<PackageCoursBean>(mActivity, R.layout.item_course, mvpPresenter.comboCouser) {
            @Override
            protected void convert(ViewHolder holder, PackageCoursBean bean, int position) {
                showItem(holder, bean.getImg(), bean.getTitle(), "¥" + bean.getPrice());
                // Packages open details with "1", classes with "0", both with the item's image and
                // id.
                holder.getConvertView().setOnClickListener(v -> CourseDetailsActivity.startAction(mActivity, "1", bean.getImg(), bean.getId()));
            }
        }, LinearLayoutManager.VERTICAL);
        specialAdapter = list(R.id.rv_special, new CommonAdapter<ExamSpecialBean>(mActivity, R.layout.item_course, specials) {
            @Override
            protected void convert(ViewHolder holder, ExamSpecialBean bean, int position) {
                // Specials have no price, so an empty string clears the price field.
                showItem(holder, bean.getImg(), bean.getSpecial_name(), "");
                holder.getConvertView().setOnClickListener(v -> WebActivity.startAction(mActivity, bean.getSpecial_url(), bean.getSpecial_name()));
            }
        }, LinearLayoutManager.VERTICAL);
        classAdapter = list(R.id.rv_class, new CommonAdapter<CourseHome.ClassBean.ListBean>(mActivity, R.layout.item_course, mvpPresenter.goodCouser) {
            @Override
            protected void convert(ViewHolder holder, CourseHome.ClassBean.ListBean bean, int position) {
                showItem(holder, bean.getImg(), bean.getTitle(), "¥" + bean.getPrice());
                holder.getConvertView().setOnClickListener(v -> CourseDetailsActivity.startAction(mActivity, "0", bean.getImg(), bean.getId()));
            }
        }, LinearLayoutManager.VERTICAL);
        rootView.findViewById(R.id.tv_more).setOnClickListener(v -> startActivity(mActivity, ComborActivity.class));
        // Assumes the host activity is MainActivity; any other host throws ClassCastException.
        rootView.findViewById(R.id.tv_test).setOnClickListener(v -> ((MainActivity) mActivity).showExams());
        // Registered here and unregistered in onDestroyView, so each created view registers once;
        // registering the same subscriber twice would throw.
        EventBus.getDefault().register(this);
        // The same call as an exam switch: first flag true, second false.
        mvpPresenter.request(true, false);
    }

    /** Another exam was picked: the store loads its data. */
    @Subscribe
    public void onSwitchExam(SwitchExamEvent event) {
        // Shows the new exam's name before reloading.
        setTvTest(event.commonBean.getName());
        mvpPresenter.request(true, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so onSwitchExam never touches views that no longer
        // exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private RecyclerView.Adapter list(int id, RecyclerView.Adapter adapter, int orientation) {
        RecyclerView recyclerView = rootView.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, orientation, false));
        // The list takes no part in nested scrolling, so the enclosing layout does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Returns the adapter so a field can be set in one expression.
        return adapter;
    }

    public static void showItem(ViewHolder holder, String img, String title, String price) {
        // Glide is tied to the row view, and the placeholder shows until the image loads.
        Glide.with(holder.getConvertView()).load(img).apply(RequestOptions.placeholderOf(R.drawable.placeholder_figure)).into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_price, price);
    }

    /**
     * Left empty; the first request already runs in initView.
     */
    @Override
    protected void lazyLoad() {
    }

    /** The exam specials, shown below the packages. */
    public void returnExamSpecial(List<ExamSpecialBean> apis) {
        specials.clear();
        if (apis != null) specials.addAll(apis);
        // Only this adapter is refreshed here; refreshAdapter leaves the specials list alone.
        specialAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAdapter() {
        classifyCouserAdapter.notifyDataSetChanged();
        packageAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        // Both refresh and load-more are finished, so whichever gesture started the request stops
        // its indicator.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh calls request with the first flag false and the second true.
        mvpPresenter.request(false, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more calls request with both flags false.
        mvpPresenter.request(false, false);
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ClassifyCouserAdapter getClassifyCouserAdapter() {
        return classifyCouserAdapter;
    }

    @Override
    public void setTvTest(String test) {
        ((TextView) rootView.findViewById(R.id.tv_test)).setText(test);
    }
}
