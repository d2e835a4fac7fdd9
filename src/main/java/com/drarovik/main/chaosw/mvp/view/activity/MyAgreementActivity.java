/*
 * Lists agreements from the presenter's myAgreements list, which is loaded in onInvoke and again
 * in onRestart. The adapter is built once over that same list object, so new rows appear only when
 * that list itself is changed and refreshAdapter is called. A tapped row opens
 * SignDetailsAgreementActivity for that agreement.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.mvp.presenter.MyAgreementPresenter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The agreements of my bought courses, signed or not; one opens to be read and signed.
 */
public class MyAgreementActivity extends MvpActivity<MyAgreementPresenter> {
    private RecyclerView.Adapter adapter;

    @Override
    protected MyAgreementPresenter createPresenter() {
        return new MyAgreementPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_agreement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.mb)).setOnClickListener(this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Bound directly to the presenter's list object, not to a copy, so a reload must change
        // the contents of that list rather than assign a new one.
        adapter = new CommonAdapter<MyAgreement.ListBean>(this, R.layout.item_agreement, mvpPresenter.myAgreements) {
            @Override
            protected void convert(ViewHolder holder, MyAgreement.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_class, bean.getClass_name());
                holder.setText(R.id.tv_time, bean.getCreate_time());
                // Only an is_sign of exactly 1 reads as signed. 0 or any other value shows as
                // unsigned.
                holder.setText(R.id.tv_state, bean.getIs_sign() == 1 ? "已签署" : "未签署");
                // Passes the bean's id, which SignDetailsAgreementActivity stores in its "id"
                // extra and hands to its presenter.
                holder.getConvertView().setOnClickListener(v -> SignDetailsAgreementActivity.startAction(mContext, bean.getId()));
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    /** Back from signing, the list is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mvpPresenter.request();
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
