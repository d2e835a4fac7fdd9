/*
 * Lists the products of the chosen exam in a RecyclerView bound to the presenter's own data list,
 * wrapped in BaseEmptyAdapter so an empty list shows the empty layout. The list loads once when
 * the view is built and again on every SwitchExamEvent from EventBus, which also retitles the
 * action bar. The presenter fills the list and calls refreshAdapter to redraw. EventBus
 * registration happens in initView and is undone in onDestroyView, so events reach the fragment
 * only while its view exists.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.QuestionPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IQuestionView;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 题库 (main tab 2): the products of the chosen exam to buy, with their price. A package opens its
 * subjects, a one-subject product its product screen; tkproduct/gettiku is asked without the user's
 * token, so they open as not bought (bought ones open from the user's own question banks).
 */
public class QuestionFragment extends MvpFragment<QuestionPresenter> implements IQuestionView {

    /**
     * Wraps the item adapter. Change notifications go to this wrapper so that it can swap the
     * empty layout in or out.
     */
    private BaseEmptyAdapter mEmptyAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_question;
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        // The adapter holds mvpPresenter.data itself, so the presenter only has to change that
        // list and call refreshAdapter. If the presenter put a new list object in that field, this
        // adapter would keep showing the old one.
        CommonAdapter<ProductInfoBean> adapter = new CommonAdapter<ProductInfoBean>(mActivity, R.layout.item_product, mvpPresenter.data) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_price, "¥" + bean.getPrice());
                // The listener is set again on every bind, so a recycled row opens the bean it
                // shows now and not the one it showed before.
                holder.getConvertView().setOnClickListener(v -> open(bean));
            }
        };
        mEmptyAdapter = new BaseEmptyAdapter(adapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        rvContent.setAdapter(mEmptyAdapter);
        // Casts the host to MainActivity, so this fragment works only inside that activity. A tap
        // on the title asks it to show the exam choice.
        rootView.findViewById(R.id.tv_title).setOnClickListener(v -> ((MainActivity) mActivity).showExams());
        // Registered here and unregistered in onDestroyView. A view rebuilt after it was destroyed
        // registers again in its own initView.
        EventBus.getDefault().register(this);
        // MainActivity shows its tabs without a visibility hint, so the list loads here.
        mvpPresenter.request();
    }

    /** Another exam was picked: its products are listed. */
    @Subscribe
    public void onSwitchExam(SwitchExamEvent event) {
        setTvTest(event.commonBean.getName());
        mvpPresenter.request();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void open(ProductInfoBean bean) {
        // A product with no subject id is handled as a package: its subjects are chosen first.
        // Both screens get false as their bought flag.
        if (ObjectUtil.isNullOrEmpty(bean.getSubject_id())) {
            SelectProductSubjectActivity.startAction(mActivity, bean, false);
        } else {
            ProductDetailActivity.startAction(bean, mActivity, false);
        }
    }

    /**
     * Left empty, because loading happens in initView and on each exam switch.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void refreshAdapter() {
        mEmptyAdapter.notifyDataSetChanged();
    }

    @Override
    public Banner getBanner() {
        // Looked up from rootView on every call instead of being kept in a field.
        return rootView.findViewById(R.id.banner);
    }

    @Override
    public void setTvTest(String test) {
        ((MyActionBar) rootView.findViewById(R.id.action_bar)).setTitle(test);
    }
}
