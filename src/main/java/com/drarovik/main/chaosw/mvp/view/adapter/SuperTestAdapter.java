/*
 * Single-choice list of exam categories. The pick is kept in the public checkId and checkName
 * fields, which the host reads afterwards. The fields start empty, or start from the exam saved
 * through UserDaoHelper when checkSaved is true.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Exam categories to pick one from; the picked one is checkId/checkName.
 */
public class SuperTestAdapter extends CommonAdapter<CommonBean> {

    /**
     * Empty until a row is tapped, unless the saved exam was loaded; no row is selected while it
     * matches no id.
     */
    public String checkId = "";
    public String checkName = "";

    /**
     * @param checkSaved whether the exam already saved on the device starts picked
     */
    public SuperTestAdapter(Context context, List<CommonBean> datas, boolean checkSaved) {
        super(context, R.layout.item_super_test, datas);
        if (checkSaved) {
            checkId = UserDaoHelper.getExamId();
            checkName = UserDaoHelper.getExamName();
        }
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(bean.getName());
        // Selected only when the id equals checkId; a row with a null id is never shown as
        // selected.
        tvName.setSelected(bean.getId() != null && bean.getId().equals(checkId));
        holder.getConvertView().setOnClickListener(v -> {
            // Saves the tap, then redraws every row so the earlier pick loses its highlight and
            // only this one shows it.
            checkId = bean.getId();
            checkName = bean.getName();
            notifyDataSetChanged();
        });
    }

    /**
     * The number of categories, as the RecyclerView counts them.
     */
    public int getSize() {
        return getItemCount();
    }
}
