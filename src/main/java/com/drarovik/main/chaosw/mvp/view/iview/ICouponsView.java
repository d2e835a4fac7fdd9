/*
 * View contract that builds an adapter from a list of Coupons and offers one visibility setter and
 * one string setter.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.Coupons;

import java.util.ArrayList;

public interface ICouponsView extends BaseView {
    void createAdapter(ArrayList<Coupons> voteRecords);
    void llNberGone(int visibility);
    void setNuber(String volume);
}
