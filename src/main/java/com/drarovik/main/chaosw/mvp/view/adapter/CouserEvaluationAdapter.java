/*
 * Binds a course's reviews with their like counts and leaves liking to the holder of the GiveLike
 * callback. The adapter only reports the tapped review; it changes neither the count nor the liked
 * state itself.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The reviews of a course, each with its likes; a tap on the likes likes or unlikes it.
 */
public class CouserEvaluationAdapter extends BaseCommonAdapter<GetReview> {
    private GiveLike giveLike;

    public interface GiveLike {
        void giveLike(GetReview review);
    }

    public CouserEvaluationAdapter(Context context, int layoutId, List<GetReview> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GetReview review, int position) {
        holder.setText(R.id.tv_name, review.getUser_name());
        holder.setText(R.id.tv_content, review.getContent());
        holder.setText(R.id.tv_time, review.getCreate_time());
        TextView digg = holder.getView(R.id.tv_digg);
        digg.setText("赞 " + review.getDigg());
        // Only is_digg 1 shows the likes as selected; any other value shows them unselected.
        digg.setSelected(review.getIs_digg() == 1);
        // The tap is ignored while no GiveLike is set; a new count or state shows only after the
        // review changes and the row is bound again.
        digg.setOnClickListener(v -> {
            if (giveLike != null) giveLike.giveLike(review);
        });
    }

    public void setGiveLike(GiveLike giveLike) {
        this.giveLike = giveLike;
    }
}
