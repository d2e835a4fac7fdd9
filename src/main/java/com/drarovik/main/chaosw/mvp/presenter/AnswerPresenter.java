/*
 * Loads a paged list of question-and-answer items for the id given in the hosting activity's
 * intent and keeps them in data for the view's adapter. A refresh restarts at page 1 and replaces
 * data when the response arrives, while load-more appends the next page. The refresh layout of the
 * hosting MyCoursePlayActivity is told when the last page has arrived. After every request the
 * view redraws its adapter.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class AnswerPresenter extends BasePresenter<BaseView> {

    private String id = "";
    public List<MyAskanswer.ListBean> data;
    public int page;

    public AnswerPresenter(BaseView mvpView) {
        super(mvpView);
        // The id is read once, at construction; getAskanswer sends it as "" + id, so a missing
        // extra goes out as the text "null".
        id = mvpView.getActivity().getIntent().getStringExtra("id");
        data = new ArrayList<>();
        page = 1;
    }

    @Override
    public void request() {

    }

    /**
     * Refresh resets to page 1; load-more advances the page before the request, and a failed
     * load-more takes it back.
     */
    public void getAskanswer(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        addSubscribe(api.getAskanswer("" + id, page, ""), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handleAskanswer((MyAskanswer) o);

            }

            protected void handleAskanswer(MyAskanswer result) {
                // The list is cleared only once the new page has arrived, so the old items stay
                // visible while a refresh is loading.
                if (isRefresh) {
                    data.clear();
                    ((MyCoursePlayActivity) mvpView.getActivity()).getSmartrefreshlayout().resetNoMoreData();
                }
                // With page_total 3, the response to page 3 marks the end, and further load-more
                // gestures are stopped.
                if (page >= result.getPage_total()) {
                    ((MyCoursePlayActivity) mvpView.getActivity()).getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(result.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                if (!isRefresh) {
                    page--;
                }
                mvpView.Toast(msg);
            }
        });
    }

}
