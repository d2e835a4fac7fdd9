/*
 * Pages through the notes of one item whose id comes from the intent extra "id". The end-of-data
 * state is driven on the refresh layout of MyCoursePlayActivity. A refresh restarts at page 1 and
 * replaces data, while a load-more requests the next page and appends. A failed load-more rolls
 * page back.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.content.Intent;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class NotesPresenter extends BasePresenter<BaseView> {
    public List<MyNote.ListBean> data;
    private String id = "";
    public int page;

    public NotesPresenter(BaseView mvpView) {
        super(mvpView);
        // The id is read once, at construction. updateNotes casts getActivity() to
        // MyCoursePlayActivity, so this presenter only works inside that activity; any other
        // activity throws ClassCastException.
        Intent intent = mvpView.getActivity().getIntent();
        id = intent.getStringExtra("id");
        data = new ArrayList<>();
        page = 1;
    }

    /**
     * 获取笔记
     */
    public void getMyNote(final boolean refresh) {
        // Example: after page 2, a load-more requests 3 and a refresh requests 1.
        page = refresh ? 1 : page + 1;
        addSubscribe(api.myNote("" + id, page),
                new BaseObserver<MyNote>(mvpView, false) {
                    @Override
                    protected void onSuccees(MyNote bean) {
                        updateNotes(bean);
                    }

                    private void updateNotes(MyNote bean) {
                        if (refresh) {
                            data.clear();
                            ((MyCoursePlayActivity) mvpView.getActivity()).getSmartrefreshlayout().resetNoMoreData();
                        }
                        // When the last page is reached, finishLoadMoreWithNoMoreData() is called on the play activity's
                        // layout.
                        if (page >= bean.getPage_total()) {
                            ((MyCoursePlayActivity) mvpView.getActivity()).getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                        }
                        // Appended after the end check, so the last page is still shown.
                        data.addAll(bean.getList());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Stepping back lets the next load-more retry the same page. Example: page
                        // 3 fails and page becomes 2, so the next attempt asks for 3 again.
                        if (!refresh) page--;
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }
                });
    }
}
