/*
 * Lists the hot packages held in the presenter's comboCouser list, one page per load, with
 * pull-to-refresh and load-more. The screen starts a refresh itself during setup, so the first
 * page arrives through onRefresh. When a load ends, the presenter calls refreshAdapter, which
 * redraws the list and closes both loading states. Login is not required to open this screen.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.mvp.presenter.ComborPresenter;
import com.drarovik.main.chaosw.mvp.view.fragment.CourseFragment;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * All hot packages of the chosen exam, page by page; a package opens its details.
 */
public class ComborActivity extends MvpActivity<ComborPresenter> implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView.Adapter adapter;

    @Override
    protected ComborPresenter createPresenter() {
        return new ComborPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_combor;
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.action_bar)).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_package);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows reuse the course item binding with the image, the title and a price prefixed by the
        // yuan sign. A tap opens the details screen as type "1", passing the package's image and
        // id.
        adapter = new CommonAdapter<PackageCoursBean>(this, R.layout.item_course, mvpPresenter.comboCouser) {
            @Override
            protected void convert(ViewHolder holder, PackageCoursBean bean, int position) {
                CourseFragment.showItem(holder, bean.getImg(), bean.getTitle(), "¥" + bean.getPrice());
                holder.getConvertView().setOnClickListener(v -> CourseDetailsActivity.startAction(mContext, "1", bean.getImg(), bean.getId()));
            }
        };
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Called after the listener is set, so the automatic refresh reaches onRefresh and loads
        // the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is true on a pull and false on load-more, which tells the presenter whether the
        // request is for the first page or the next one.
        mvpPresenter.getCombo(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.getCombo(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
