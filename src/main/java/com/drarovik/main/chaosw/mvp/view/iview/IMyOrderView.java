/*
 * View contract exposing the refresh layout and building two adapters, one from plain strings and
 * one from Order records.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public interface IMyOrderView extends BaseView {
    SmartRefreshLayout getSmartRefreshLayout();
    void createAdapter1(ArrayList<String> voteRecords);
    void createAdapter2(ArrayList<Order>  orders);
}
