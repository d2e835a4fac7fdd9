/*
 * Binds question banks from its own list, which replaceAll replaces as a whole. A non-empty end
 * time marks a bank as bought and is shown as its expiry. A tap opens the subject chooser when
 * subject_id is empty, otherwise the product detail, and each is told whether the bank was bought.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's question banks; a bought one (it has an end time) opens as bought, a package opens
 * its subjects first.
 */
public class MyQuestionAdapter extends BaseCommonAdapter<ProductInfoBean> {

    public MyQuestionAdapter(Context context) {
        // Starts with an empty list; rows arrive only through replaceAll.
        super(context, R.layout.item_product, new ArrayList<>());
    }

    public void replaceAll(List<ProductInfoBean> products) {
        mDatas.clear();
        // A null argument just clears the list.
        if (products != null) mDatas.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ProductInfoBean bean, int position) {
        // Worked out once per bind and captured by the click lambda below.
        boolean buy = !ObjectUtil.isNullOrEmpty(bean.getEnd_time());
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_price, buy ? "有效期至 " + bean.getEnd_time() : "未购买");
        holder.getConvertView().setOnClickListener(v -> {
            // An empty subject_id sends the user to pick a subject first.
            if (ObjectUtil.isNullOrEmpty(bean.getSubject_id())) {
                SelectProductSubjectActivity.startAction(mContext, bean, buy);
            } else {
                ProductDetailActivity.startAction(bean, mContext, buy);
            }
        });
    }
}
