/*
 * Backs the evaluation tab of the course details screen: it shows the course and teacher ratings,
 * loads the review list page by page and toggles likes. The course id and type come from the
 * launching intent, and each page is appended to list, which the view's adapter shows. Paging also
 * drives the refresh layout and tab label of CourseDetailsActivity, so the view's activity must be
 * that class.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IEvaluationView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPresenter extends BasePresenter<IEvaluationView> {
    //课程类型 包裹还是课程
    public String type = "";
    public String id = "";


    public EvaluationPresenter(IEvaluationView iView) {
        super(iView);

        //评论列表接口 需要作用参数
        type = ((Activity) iView.getContext()).getIntent().getStringExtra("type");
        id = ((Activity) iView.getContext()).getIntent().getStringExtra("ID");

        page = 1;
        //初始化数据集
        list = new ArrayList<>();

    }

    //设置评价界面上面的数据
    public void setEvaluation(CourseDetails apis) {
        if (apis != null) {
            LogUtils.d("设置评价分数数据：" + apis.getCourseRating() + "\n" + apis.getTeacherRating());
            mvpView.tv_course_high_praise(apis.getCourseRating());//课程好评
            mvpView.tv_the_teachers_praised(apis.getTeacherRating());//老师受好评
        }
    }

    //点赞接口
    public void GetReview(GetReview ite) {
        // The like state is flipped only after the server answers successfully, and the adapter
        // wrapper is redrawn in onFinish.
        addSubscribe(api.GetReview("" + ite.getId()), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object t) {
                HttpData apis = (HttpData) t;
                toggleDigg(apis);
            }

            @Override
            protected void onFinish() {
                mvpView.getmHeaderAndFooterWrapper().notifyDataSetChanged();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            protected void toggleDigg(HttpData apis) {
                // is_digg 0 means not liked: is_digg 0 with digg 5 becomes is_digg 1 with digg 6,
                // and a second toggle returns it to 0 and 5.
                if (ite.getIs_digg() == 0) {
                    ite.setIs_digg(1);
                    ite.setDigg(ite.getDigg() + 1);
                } else {
                    ite.setIs_digg(0);
                    ite.setDigg(ite.getDigg() - 1);
                }
            }
        });

    }

    //评论列表数据
    public int page;
    public List<GetReview> list;

    public void request(boolean isFirst) {
        if (isFirst) {
            page = 1;
        } else {
            page++;
        }
        // Type "1" asks for package reviews, anything else for class reviews.
        addSubscribe(api.getReview(id, "" + page, "1".equals(type) ? "package" : "class"), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object t) {
                PageBean<List<GetReview>> apis = (PageBean<List<GetReview>>) t;
                applyReviews(apis);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            protected void applyReviews(PageBean<List<GetReview>> apis) {
                // A first page replaces the list and re-enables load-more in the activity's
                // refresh layout.
                if (isFirst) {
                    list.clear();
                    ((CourseDetailsActivity) mvpView.getActivity()).getSmartrefreshlayout().resetNoMoreData();
                }
                // When the current page reaches page_total, for example page 2 of 2, load-more is
                // switched off.
                if (page >= apis.getPage_total()) {
                    ((CourseDetailsActivity) mvpView.getActivity()).getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                }
                list.addAll(apis.getList());
                ((CourseDetailsActivity) mvpView.getActivity()).setRbEvaluation("评论(+" + list.size() + ")");
                LogUtils.d("评价条数" + list.size());
            }
        });
    }
}
