/*
 * Shows an answer paper's result as a RecyclerView of two or three sections: a statistics block
 * first, then a test-point list or a score ranking where the event calls for one, and an answer
 * sheet grid. The constructor reduces the TopicResultEvent to a status from 0 to 3. getItemCount
 * and getItemViewType both read that status to decide how many rows exist and which section sits
 * at each position. onCreateViewHolder inflates the layout for a view type, and onBindViewHolder
 * asks getItemViewType again and passes the event to the matching holder's bind.
 */
package com.drarovik.main.chaosw.topic;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.view.adapter.TestCentreViewAdapter;
import com.drarovik.main.chaosw.util.ObjectUtil;

/**
 * @description   答题卷结果
 */
public class TopicResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int STAT = 0;
    public static final int TESTCENTRE = 1;
    public static final int RANKING = 2;
    public static final int SHEET = 3;


    /**
     * Maps a position to a section using status, storing the answer in currentType as well as
     * returning it. Position 0 is always STAT. Position 1 is SHEET for status 0 or 2, TESTCENTRE
     * for 1 and RANKING for 3. Position 2 exists only for status 1 or 3 and is SHEET; for example,
     * status 3 gives STAT, RANKING, SHEET.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return currentType = STAT;
        }

        if (position == 1) {
            switch (status) {
                case 0:
                    currentType = SHEET;
                    break;
                case 1:
                    currentType = TESTCENTRE;
                    break;

                case 2:
                    currentType = SHEET;
                    break;
                case 3:
                    currentType = RANKING;
                    break;
            }
            return currentType;
        }

        if (position == 2) {
            switch (status) {
                case 1:
                    currentType = SHEET;
                    break;
                case 3:
                    currentType = SHEET;
                    break;
            }
            return currentType;
        }

        // Any other position returns whatever currentType was last stored; getItemCount never
        // reports more than three rows.
        return currentType;
    }

    /**
     * 每个Item---->ViewType
     */
    public int currentType = STAT;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private TopicResultEvent topicResultEvent;

    //0 ==非试卷 没有考点
    //1===非试卷 有考点
    //2===试卷 没有排名
    //3===试卷 有排名
    private int status = 0;

    /**
     * Derives status once from the event: a paper gives 3 when isHasInfo is true and 2 otherwise,
     * and a non-paper gives 1 when the site bean list is neither null nor empty and 0 otherwise.
     * Later changes to the event do not alter the row layout.
     */
    public TopicResultAdapter(Context mContext, TopicResultEvent topicResultEvent) {
        this.mContext = mContext;
        this.topicResultEvent = topicResultEvent;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        if (topicResultEvent.is_paper) {
            if (topicResultEvent.isHasInfo()) {
                status = 3;
            } else {
                status = 2;
            }
        } else {
            if (!ObjectUtil.isNullOrEmpty(topicResultEvent.getSiteBeans()))
                status = 1;
            else
                status = 0;
        }
    }

    @Override
    public int getItemCount() {
        // Status 0 and 2 show only STAT and SHEET; status 1 and 3 add a middle row, giving three.
        if (status == 0) {
            return 2;
        }
        if (status == 2) {
            return 2;
        }
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item XML's root layout params
        // apply.
        if (viewType == STAT) {
            return new StatViewHolder(mLayoutInflater.inflate(R.layout.stat_item, parent, false), mContext);
        } else if (viewType == TESTCENTRE) {
            return new TestCentreViewHolder(mLayoutInflater.inflate(R.layout.testcentre_item, parent, false), mContext);
        } else if (viewType == RANKING) {
            return new RankingViewHolder(mLayoutInflater.inflate(R.layout.ranking_item, parent, false), mContext);
        } else if (viewType == SHEET) {
            return new SheetViewHolder(mLayoutInflater.inflate(R.layout.sheet_item, parent, false), mContext);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because status is fixed at construction, the recomputed type matches the one this holder
        // was created for, which keeps each cast below valid.
        if (getItemViewType(position) == STAT) {
            StatViewHolder statViewHolder = (StatViewHolder) holder;
            statViewHolder.bind(topicResultEvent);
        } else if (getItemViewType(position) == TESTCENTRE) {
            TestCentreViewHolder testCentreViewHolder = (TestCentreViewHolder) holder;
            testCentreViewHolder.bind(topicResultEvent);
        } else if (getItemViewType(position) == RANKING) {
            RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
            rankingViewHolder.bind(topicResultEvent);
        } else if (getItemViewType(position) == SHEET) {
            SheetViewHolder sheetViewHolder = (SheetViewHolder) holder;
            sheetViewHolder.bind();
        }
    }

    /**
     * 统计
     */
    class StatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_correct)
        TextView tvCorrect;
        @BindView(R.id.tv_worng)
        TextView tvWorng;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public Context context;

        public StatViewHolder(View itemView, Context context) {
            super(itemView);
            // ButterKnife.bind assigns the annotated views from itemView, so the fields are set
            // before bind is ever called.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(TopicResultEvent topicResultEvent) {
            // For a paper the bar shows the user's score cast to int; otherwise it shows the
            // number of correct answers, total minus error.
            if (topicResultEvent.is_paper) {
                progress.setProgress((int) topicResultEvent.getUser_score());
            } else {
                progress.setProgress(topicResultEvent.getTotal() - topicResultEvent.getError());
            }
            tvTotal.setText("总计" + topicResultEvent.getTotal() + "题");
            // The correct count is derived, not read: with total 10 and error 3 the three texts
            // read 总计10题, 总计7题 and 总计3题.
            tvCorrect.setText("总计" + (topicResultEvent.getTotal() - topicResultEvent.getError()) + "题");
            tvWorng.setText("总计" + topicResultEvent.getError() + "题");
        }
    }

    /**
     * 考点
     */
    class TestCentreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_testcentre)
        RecyclerView rvTestcentre;
        public Context context;

        public TestCentreViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(TopicResultEvent topicResultEvent) {
            // A new LinearLayoutManager and TestCentreViewAdapter are built on every bind, so a
            // rebound holder shows the given event's site beans.
            rvTestcentre.setLayoutManager(new LinearLayoutManager(context));
            TestCentreViewAdapter testCentreViewAdapter = new TestCentreViewAdapter(context, topicResultEvent.getSiteBeans());
            rvTestcentre.setAdapter(testCentreViewAdapter);
        }
    }

    /**
     * 排名
     */
    class RankingViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.tv_ranking_max)
        TextView tvRankingMax;
        @BindView(R.id.tv_ranking_list)
        TextView tvRankingList;

        public RankingViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(TopicResultEvent topicResultEvent) {
            // The top score gets the 分 suffix and the rank shows as own place over total, for
            // example 120分 and 5/30.
            tvRankingMax.setText(topicResultEvent.getTop_score() + "分");
            tvRankingList.setText(topicResultEvent.getMy_ranking() + "/" + topicResultEvent.getTotal_ranking());
        }
    }

    /**
     * 答题卡
     */
    class SheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_sheet)
        RecyclerView rvSheet;
        public Context context;

        public SheetViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind() {
            // Lays cells out five per row, scrolling vertically; for example, 12 cells fill two
            // full rows and two cells of a third.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
            rvSheet.setLayoutManager(gridLayoutManager);
            SheetViewAdapter sheetViewAdapter = new SheetViewAdapter(context, true);
            rvSheet.setAdapter(sheetViewAdapter);
        }
    }
}
