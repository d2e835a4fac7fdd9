/*
 * Keeps one list of papers that grows a page at a time and is redrawn in onFinish after every
 * answer. keep fetches a paper's questions and stores the paper with them through PaperDaoHelper.
 * The page counter is shared across calls and moves before the server answers.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.view.iview.PaperTableView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The papers of a subject by type (tkproduct/getPaperList), a page at a time.
 */
public class PaperTablePresenter extends BasePresenter<PaperTableView> {

    /**
     * The number of papers asked for per page.
     */
    private static final int LIMIT = 10;

    public List<PaperBean> data = new ArrayList<>();
    private int page = 1;

    public PaperTablePresenter(PaperTableView mvpView) {
        super(mvpView);
    }

    /** refresh loads page 1 again, else the next page is added. */
    public void getPapers(final boolean refresh, String subjectId, int type) {
        // With page_total 3, a refresh asks for page 1 and load-mores ask for pages 2 and 3; at 3
        // the footer is marked as having no more data.
        page = refresh ? 1 : page + 1;
        addSubscribe(api.getPaperList(page, subjectId, type, LIMIT),
                new BaseObserver<PageBean<List<PaperBean>>>(mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(PageBean<List<PaperBean>> result) {
                        if (refresh) {
                            data.clear();
                            // A refresh clears the no-more-data mark left by an earlier last page.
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
                        // Redraws only when mvpView is not null, after a success or a failure.
                        if (mvpView != null) mvpView.refreshAdapter();
                    }
                });
    }

    /** Keeps the paper with its questions (paper/getInfo) on the device for offline use. */
    public void keep(PaperBean paper) {
        Map<String, Object> map = new HashMap<>();
        map.put("paperId", paper.getId());
        addSubscribe(api.getTopic("paper/getInfo", map), new BaseObserver<List<TopicBean>>(mvpView, true) {
            @Override
            protected void onSuccees(List<TopicBean> topics) {
                // The questions are set on the passed paper object itself before it is stored, so
                // the caller's list item carries them too.
                paper.setTopics(topics);
                PaperDaoHelper.getInstance().add(paper);
                mvpView.Toast("已下载，可离线做题");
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
