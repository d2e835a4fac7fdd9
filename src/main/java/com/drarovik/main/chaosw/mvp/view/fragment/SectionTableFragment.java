/*
 * Lists a subject's chapters as one flat list, with each chapter's sections following it and
 * indented. A tap on a row opens a practice session for it. The buy flag and request id come from
 * the arguments that startAction stores. lazyLoad asks the presenter for the chapters, and the
 * presenter answers in returnSection. Practising first sets up the TopicClient singleton with the
 * chapter list and submit endpoints, then starts TopicActivity. Pull-to-refresh and load-more are
 * switched off because the list has no paging.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.mvp.presenter.SectionTablePresenter;
import com.drarovik.main.chaosw.mvp.view.iview.SectionTableView;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章节题库: the chapters of the subject, each followed by its sections, with their question counts.
 * A chapter is practised when the product is bought or the chapter is free.
 */
public class SectionTableFragment extends MvpFragment<SectionTablePresenter> implements SectionTableView {

    /**
     * When true, every row can be practised. When false, only rows marked free can.
     */
    private boolean buy;
    /**
     * Handed to the presenter's getSection in lazyLoad.
     */
    private String request_id;
    /**
     * Flat list in which each chapter is followed by its own sections. Chapters and sections share
     * the one row layout.
     */
    private final List<SectionBean> sections = new ArrayList<>();
    private BaseEmptyAdapter mEmptyAdapter;

    public static Fragment startAction(boolean buy, String request_id) {
        SectionTableFragment fragment = new SectionTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("buy", buy);
        bundle.putString("request_id", request_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_normal_table;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        buy = getArguments().getBoolean("buy", false);
        request_id = getArguments().getString("request_id");
        SmartRefreshLayout refresh = rootView.findViewById(R.id.refresh);
        // This screen reuses the shared table layout but has nothing to page, so both gestures are
        // turned off.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        CommonAdapter<SectionBean> adapter = new CommonAdapter<SectionBean>(mActivity, R.layout.item_section, sections) {
            @Override
            protected void convert(ViewHolder holder, SectionBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getTitle());
                holder.setText(R.id.tv_num, bean.getItem_num() + "题");
                // A pid of 0 marks a top-level chapter. Sections get 70 px of left padding instead
                // of 30, which is what indents them under their chapter.
                holder.getConvertView().setPadding(bean.getPid() == 0 ? 30 : 70, 30, 30, 30);
                holder.getConvertView().setOnClickListener(v -> practise(bean));
            }
        };
        mEmptyAdapter = new BaseEmptyAdapter(adapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        rvContent.setAdapter(mEmptyAdapter);
    }

    private void practise(SectionBean bean) {
        // Each row is checked by its own free flag. For example, with buy false, a row whose
        // is_free is false only shows the toast.
        if (!buy && !bean.getIs_free()) {
            AppToast.showToast("购买后才能练习本章节");
            return;
        }
        // A free or bought chapter (all its sections) or section is answered in the topic screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        // Clears the singleton's state left over from an earlier session first (question lists
        // null, index 0, timer 0, score 0, no record). It then sets the row's id as the request
        // parameter, the chapter list and submit endpoints, and practice mode.
        TopicClient.getInstance()
                .setmTopic(null)
                .setBehindTopic(null)
                .setIsUnified(-1)
                .setCurrentIndex(0)
                .setCnID(String.valueOf(bean.getId()))
                .setCnName(bean.getTitle())
                .setUrl("chapter/get_list")
                .setPam(map)
                .setSubmit_url("chapter/submit")
                .setMode(1)
                .setPracticeMode(true)
                .setDialog(true)
                .setTimer(0L)
                .setScore(0)
                .setSourceType(2)
                .setRecordId(null);
        // Started only after the singleton has been set up above.
        startActivity(new Intent(mActivity, TopicActivity.class));
    }

    @Override
    protected void lazyLoad() {
        // The result arrives asynchronously in returnSection.
        mvpPresenter.getSection(request_id);
    }

    @Override
    protected SectionTablePresenter createPresenter() {
        return new SectionTablePresenter(this);
    }

    @Override
    public void returnSection(List<SectionBean> sectionBeans) {
        // The list is cleared before rebuilding, so a second load does not duplicate rows. For
        // example, chapter A with sections a1 and a2, then chapter B with section b1, gives A, a1,
        // a2, B, b1.
        sections.clear();
        for (SectionBean chapter : sectionBeans) {
            sections.add(chapter);
            sections.addAll(chapter.getList());
        }
        mEmptyAdapter.notifyDataSetChanged();
    }
}
