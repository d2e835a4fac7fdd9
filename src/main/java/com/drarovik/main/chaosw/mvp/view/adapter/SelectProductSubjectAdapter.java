/*
 * Lists a package's subjects. Tapping one opens ProductDetailActivity with the package, the
 * purchase flag and that subject's id.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The subjects of a package; a subject opens the package's product screen for that subject.
 */
public class SelectProductSubjectAdapter extends CommonAdapter<CommonBean> {

    /**
     * The package shared by every row; each tap passes it on together with the chosen subject.
     */
    private final ProductInfoBean pack;
    private final boolean buy;

    public SelectProductSubjectAdapter(Context context, List<CommonBean> datas, ProductInfoBean pack, boolean buy) {
        super(context, R.layout.item_super_test, datas);
        this.pack = pack;
        this.buy = buy;
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        // Only the subject id changes from row to row; pack and buy come from the constructor.
        holder.getConvertView().setOnClickListener(v -> ProductDetailActivity.startAction(pack, mContext, buy, bean.getId()));
    }
}
