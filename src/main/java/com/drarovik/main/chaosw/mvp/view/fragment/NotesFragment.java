/*
 * Lists the user's notes inside MyCoursePlayActivity, whose refresh layout this fragment uses
 * because it has none of its own. The adapter reads the presenter's data list, and refreshAdapter
 * redraws it and stops the host's spinners. Loads are started by lazyLoad, by onResume through the
 * host's autoRefresh, and by EventBus messages with code 4 and index 1, whose isLoadMore flag
 * picks getMyNote(false) or getMyNote(true). The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.presenter.NotesPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.NotesAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Use the {@link NotesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotesFragment extends MvpFragment<NotesPresenter> {

    /**
     * Bundle keys that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.rv)
    RecyclerView rv;
    private NotesAdapter notesAdapter;

    public NotesFragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NotesFragment.
     */
    public static NotesFragment newInstance(String param1, String param2) {
        NotesFragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_notes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The first load passes true, as a refresh does.
     */
    @Override
    protected void lazyLoad() {
        //加载数据
        mvpPresenter.getMyNote(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // EventBus throws if an object registers twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intRecyclerView();
        intAdapter();
        intEvent();
    }

    private void intAdapter() {
        // Built on the presenter's data list, so the presenter must already exist when initView
        // runs.
        notesAdapter = new NotesAdapter(mActivity, mvpPresenter.data);
        rv.setAdapter(notesAdapter);
    }

    /**
     * 初始化列表
     */
    private void intRecyclerView() {
        RecycleViewDivider divider = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));

        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected NotesPresenter createPresenter() {
        return new NotesPresenter(this);
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshAdapter() {
        // The cast ties the fragment to MyCoursePlayActivity; under any other host this throws a
        // ClassCastException.
        notesAdapter.notifyDataSetChanged();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().finishLoadMore();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().finishRefresh();
    }


    /**
     * 再次进入当前界面加载数据
     */
    @Override
    public void onResume() {
        // Each return to the screen reloads the list through the host's refresh layout.
        super.onResume();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().autoRefresh();
    }

    @Subscribe
    public void onEventBusLoadMoreRefresh(EventBusMess mess) {
        // Messages with any other code or index are ignored. isLoadMore true asks for more, and
        // false asks for a fresh load.
        if (mess.code == 4 && mess.index == 1) {
            if (mess.isLoadMore) {
                mvpPresenter.getMyNote(false);
            } else {
                mvpPresenter.getMyNote(true);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void intEvent() {

    }


}
