package com.drarovik.main.chaosw.topic;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleTextImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The answer sheet: a numbered circle for each question of the session. In answer mode an
 * answered one shows right or wrong; otherwise the current one and the answered ones stand out.
 */
public class SheetViewAdapter extends CommonAdapter<TopicBean> {
    private final boolean isAnswerMode;
    private final int currentIndex;

    public SheetViewAdapter(Context context, boolean isAnswerMode) {
        // -1 matches no position, so no circle is marked as the current one.
        this(context, isAnswerMode, -1);
    }

    public SheetViewAdapter(Context context, boolean isAnswerMode, int currentIndex) {
        super(context, R.layout.sheet_child_item, TopicClient.getInstance().getTopic());
        this.isAnswerMode = isAnswerMode;
        this.currentIndex = currentIndex;
    }

    @Override
    protected void convert(ViewHolder holder, TopicBean bean, int position) {
        CircleTextImageView view = holder.getView(R.id.tv_index);
        view.setText(String.valueOf(position + 1));
        // Answered means a non-empty user answer. Unanswered circles stay normal_bg in both modes.
        boolean answered = !ObjectUtil.isNullOrEmpty(bean.getUser_answer());
        if (isAnswerMode) {
            view.setFillColorResource(!answered ? R.color.normal_bg : bean.isCorrect() ? R.color.correct_bg : R.color.wrong_bg);
        } else {
            // Outside answer mode, correct_bg marks the current question and wrong_bg an answered
            // one, not right or wrong. Current wins over answered.
            view.setFillColorResource(position == currentIndex ? R.color.correct_bg : answered ? R.color.wrong_bg : R.color.normal_bg);
        }
    }
}
