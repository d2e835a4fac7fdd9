/*
 * Shows the directory of the course open in CourseDetailsActivity. The adapter wraps the
 * presenter's lessons list, and the presenter fills it and calls refreshAdapter. A lesson tap goes
 * to the host activity's presenter, which gets the lesson's play address together with the time
 * already watched.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.presenter.DirectoryPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.DirectoryAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IDirectoryView;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;

/**
 * The directory tab of a course's details; a free lesson plays in the details' player.
 */
public class DirectoryFragment extends MvpFragment<DirectoryPresenter> implements IDirectoryView {
    private DirectoryAdapter adapter;

    @Override
    protected DirectoryPresenter createPresenter() {
        return new DirectoryPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_directory;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rc_course);
        // The list itself does not scroll, so it moves with the page around it.
        MyLinearLayoutManager layout = new MyLinearLayoutManager(mActivity);
        layout.setScrollEnabled(false);
        recyclerView.setLayoutManager(layout);
        adapter = new DirectoryAdapter(mActivity, mvpPresenter.lessons);
        // Assumes the host is CourseDetailsActivity; any other host throws ClassCastException.
        CourseDetailsActivity activity = (CourseDetailsActivity) getActivity();
        adapter.setOnLessonClick(lesson -> activity.getMvpPresenter().getPayUrl(lesson.getId(), lesson.getAlready_time()));
        recyclerView.setAdapter(adapter);
        CourseDetails details = activity.getMvpPresenter().courseDetails;
        // If the host already has the course details, the lessons are filled now; if not, this
        // call is skipped.
        if (details != null) mvpPresenter.setDatas(details);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void refreshAdapter() {
        // Called by the presenter after it changes the lessons list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public DirectoryAdapter getAdapter() {
        return adapter;
    }
}
