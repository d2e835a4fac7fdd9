package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.presenter.MyOrderPresenter;

/**
 * An order of a question-bank product in the list of one status tab.
 */
public class MyOrderQuestionAdapter extends MyOrderCourseAdapter {

    public MyOrderQuestionAdapter(String orderStatus, Context context, MyOrderPresenter presenter) {
        super(orderStatus, context, presenter);
    }

    @Override
    public boolean isForViewType(Order item, int position) {
        // Exact complement of the parent's test.
        return "tiku".equals(item.getType());
    }

    @Override
    protected String kind(Order order) {
        // One label for every question-bank order.
        return "题库";
    }
}
