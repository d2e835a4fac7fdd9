/*
 * Binds coupons of one kind, fixed per adapter by type, so all rows share the same price colour
 * and state text.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Coupons of one kind: type "1" can be used, "2" were used, "3" have expired (shown grey).
 */
public class CouponsAdapter extends BaseCommonAdapter<Coupons> {
    /**
     * Compared with "1" and "2"; any other value, null included, is shown as expired.
     */
    private final String type;

    public CouponsAdapter(Context context, int layoutId, List<Coupons> datas, String type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, Coupons coupon, int position) {
        TextView price = holder.getView(R.id.tv_price);
        price.setText("¥" + coupon.getPrice());
        // Only type "1" gets the accent colour; every other type is drawn in white4.
        price.setTextColor(ContextCompat.getColor(mContext, "1".equals(type) ? R.color.colorAccent : R.color.white4));
        holder.setText(R.id.tv_name, coupon.getName());
        // Builds the threshold text; for example, a full price of 100 reads 满100元可用.
        holder.setText(R.id.tv_condition, "满" + coupon.getFull_price() + "元可用");
        holder.setText(R.id.tv_time, "有效期至" + coupon.getEnd_time());
        holder.setText(R.id.tv_state, "1".equals(type) ? "可使用" : "2".equals(type) ? "已使用" : "已过期");
    }
}
