/*
 * Lists catalog entries through BoughtDirectoryAdapter2 over the presenter's catalog list. It asks
 * the presenter for a pay URL for one entry when the adapter's download click listener fires, or
 * for every entry in downloadAll. The fragment registers with EventBus in onCreate, before
 * initView builds the list, and unregisters in onDestroy. Because it is a sticky main-thread
 * subscriber, it also receives the last sticky EventBusMess when it registers. Both matching
 * messages and refreshAdapter only redraw the rows.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.presenter.BoughtDirectoryPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.BoughtDirectoryAdapter2;
import com.drarovik.main.chaosw.mvp.view.iview.IBoughtDirectoryView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class BoughtDirectoryFragment extends MvpFragment<BoughtDirectoryPresenter> implements IBoughtDirectoryView {
    private static final String ARG_PARAM1 = "param1";

    private BoughtDirectoryAdapter2 boughtDirectoryAdapter2;

    @BindView(R.id.rc_course)
    RecyclerView recyclerView;


    @BindView(R.id.rl)
    RelativeLayout relativeLayout;


    /**
     * The framework recreates fragments through this public no-argument constructor, so setup data
     * has to travel in newInstance's arguments.
     */
    public BoughtDirectoryFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new BoughtDirectoryFragment with the given parameter.
     *
     * @return A new instance of BoughtDirectoryFragment.
     * @param param1 Parameter 1.
     */
    public static BoughtDirectoryFragment newInstance(String param1) {
        // param1 goes into the argument bundle, which the framework keeps when it recreates the
        // fragment.
        BoughtDirectoryFragment fragment = new BoughtDirectoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // intExpandableListView must come first, because intEvent sets its listener on the adapter
        // that method creates and would otherwise hit a null field.
        intExpandableListView();
        intEvent();
    }



    private void intEvent() {
        // Each click hands the tapped catalog entry to the presenter's getPayUrl.
        boughtDirectoryAdapter2.setDownVideoOnClickListener(catalog -> mvpPresenter.getPayUrl(catalog));

    }

    private void intExpandableListView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        boughtDirectoryAdapter2 = new BoughtDirectoryAdapter2
                (getContext(), R.layout.layout_directory_child_item1, mvpPresenter.catalog);
        recyclerView.setAdapter(boughtDirectoryAdapter2);
    }

    @Override
    protected BoughtDirectoryPresenter createPresenter() {
        return new BoughtDirectoryPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bought_directory;
    }

    @Override
    public void onStart() {
        super.onStart();

    }



    @Override
    public void refreshAdapter() {

        boughtDirectoryAdapter2.notifyDataSetChanged();

    }


    /**
     * Sticky with ThreadMode.MAIN, so a message posted before registration is still delivered when
     * onCreate registers, and the adapter is touched only on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void reventBusMessg(EventBusMess mess) {

        // Only code 1 messages whose state is "1" or "-1" trigger a redraw, and a null message is
        // ignored.
        if (mess != null && mess.code == 1 && ("1".equals(mess.state) || "-1".equals(mess.state))) {

            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the list's adapter once initView has made it. Before that, it builds a new adapter
     * over the same catalog, which is neither stored nor attached to the RecyclerView.
     */
    @Override
    public BoughtDirectoryAdapter2 getAdapter() {
        if (boughtDirectoryAdapter2 != null) return boughtDirectoryAdapter2;
        return new BoughtDirectoryAdapter2
                (getContext(), R.layout.layout_directory_child_item1, mvpPresenter.catalog);
    }

    /**
     * Calls getPayUrl once for each catalog entry, in list order, so an empty catalog makes no
     * calls.
     */
    public void downloadAll(){
        if(mvpPresenter.catalog.size()>0){
            for(int i=0;i<mvpPresenter.catalog.size();i++){
                mvpPresenter.getPayUrl(mvpPresenter.catalog.get(i));
            }
        }
    }

}
