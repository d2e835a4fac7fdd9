package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.view.iview.PaperTableView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The papers of a subject by type (tkproduct/getPaperList), a page at a time.
 */
public class PaperTablePresenter extends BasePresenter<PaperTableView> {

    private static final int LIMIT = 10;

    public List<PaperBean> data = new ArrayList<>();
    private int page = 1;

    public PaperTablePresenter(PaperTableView mvpView) {
        super(mvpView);
    }

    /** refresh loads page 1 again, else the next page is added. */
    public void getPapers(final boolean refresh, String subjectId, int type) {
        page = refresh ? 1 : page + 1;
        addSubscribe(api.getPaperList(page, subjectId, type, LIMIT),
                new BaseObserver<PageBean<List<PaperBean>>>(mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(PageBean<List<PaperBean>> result) {
                        if (refresh) {
                            data.clear();
                            mvpView.getSmartRefreshLayout().resetNoMoreData();
                        }
                        if (page >= result.getPage_total()) {
                            mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                        }
                        data.addAll(result.getList());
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
