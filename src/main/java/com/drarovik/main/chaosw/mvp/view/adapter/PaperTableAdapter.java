/*
 * Lists the papers of one type. The paper name carries the year when type is 1, and each row shows
 * the question count and a download label. Whether a paper is already stored is checked against
 * PaperDaoHelper each time the row is bound. Tapping the label either opens the offline paper
 * screen or asks the presenter to keep the paper. Tapping the row opens the paper only when buy is
 * true.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.presenter.PaperTablePresenter;
import com.drarovik.main.chaosw.mvp.view.activity.OfflineQuestionActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.util.AppToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Papers of one type; a paper's detail opens only when the product is bought. Past papers (type 1)
 * show their year.
 */
public class PaperTableAdapter extends CommonAdapter<PaperBean> {

    /** Whether the rows offer a download (set by PaperTableFragment.download). */
    public boolean download;
    /**
     * Set by the host before any download tap: a tap on a paper not yet stored calls keep on it.
     */
    public PaperTablePresenter presenter;
    /**
     * Fixed at construction, so a purchase made later needs a new adapter before the rows open
     * papers.
     */
    private final boolean buy;
    private final int type;

    public PaperTableAdapter(Context context, boolean buy, List<PaperBean> datas, int type) {
        super(context, R.layout.item_section, datas);
        this.buy = buy;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, PaperBean bean, int position) {
        // Only type 1 gets the year prefix, for example year 2019 and name "Math" give "2019
        // Math".
        holder.setText(R.id.tv_name, type == 1 ? bean.getYear() + " " + bean.getName() : bean.getName());
        holder.setText(R.id.tv_num, bean.getNum() + "题");
        // Queried once per bind; the label and the tap action both use this value until the row is
        // bound again.
        boolean kept = PaperDaoHelper.getInstance().has(bean);
        holder.setVisible(R.id.tv_download, download);
        holder.setText(R.id.tv_download, kept ? "离线试卷" : "下载");
        holder.setOnClickListener(R.id.tv_download, v -> {
            // The click handler captures kept from bind time, so after a keep the row keeps
            // calling keep until it is rebound.
            if (kept) OfflineQuestionActivity.startAction(mContext);
            else presenter.keep(bean);
        });
        holder.getConvertView().setOnClickListener(v -> {
            if (buy) {
                PaperDetailActivity.startAction(bean.getId(), mContext);
            } else {
                AppToast.showToast("购买后才能做试卷");
            }
        });
    }
}
