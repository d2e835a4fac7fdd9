/*
 * Loads the subjects of one product for one exam into a list that other code reads directly. The
 * product and exam ids go as the "product_id" and "exam_id" request parameters. On success the
 * list's contents are replaced and on failure the server message is toasted. In either case
 * onFinish then tells the view, if it is still present, to refresh its adapter.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The subjects of a product package (tkproduct/getPackageSubject).
 */
public class SelectProductSubjectPresenter extends BasePresenter<BaseView> {

    /**
     * Cleared and refilled in place rather than reassigned, so any holder of this list object sees
     * the new contents after a load.
     */
    public List<CommonBean> data = new ArrayList<>();

    public SelectProductSubjectPresenter(BaseView mvpView) {
        super(mvpView);
    }

    public void getPackageSubject(String id, String exam_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", id);
        map.put("exam_id", exam_id);
        addSubscribe(api.getPackageSubject(map), new BaseObserver<List<CommonBean>>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(List<CommonBean> subjects) {
                data.clear();
                data.addAll(subjects);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
                if (mvpView != null) mvpView.refreshAdapter();
            }
        });
    }
}
