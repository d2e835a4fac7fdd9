/*
 * Drives the course home screen: it loads the home page (banner, packages, subjects and a paged
 * class list) together with exam specials, and keeps the results in lists that the fragment's
 * adapters read. request() and getCourseDetail() share the same paging rules on the page field: an
 * update resets to page 1, a first load also resets the subject tab and subject_id, and anything
 * else asks for the next page. Both hand the reply to returnCourseyHome. That method rebuilds
 * everything on a first load, appends on load-more and replaces the class list on refresh, and it
 * sets subject_id to the first subject so later pages stay on it.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.BannerBean;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.CourseBean;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.mvp.model.ExamSpecialBean;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.mvp.view.activity.WebActivity;
import com.drarovik.main.chaosw.mvp.view.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.view.iview.ICourseView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CoursePresenter extends BasePresenter<ICourseView> {
    public CoursePresenter(ICourseView iView) {
        super(iView);
        mvpView.setTvTest(UserDaoHelper.getExamName());
        banner = new ArrayList<>();

        // mImages holds the single placeholder drawable that the banner shows when the server
        // sends no banners or the load fails.
        mImages = new ArrayList<Integer>();
        mImages.add(R.drawable.placeholder_figure);

        //套餐数据
        comboCouser = new ArrayList<>();
        //科目数据
        subjectCouser = new ArrayList<>();
        //班级列表数据
        goodCouser = new ArrayList<>();
        //自定义弹出框数据
        popwTest = new ArrayList<>();
    }

    public String subject_id = "";

    public void request(boolean isfirst, boolean isupdate) {
        //更新操作
        if (isupdate) {
            mvpView.getSmartRefreshLayout().resetNoMoreData();
            page = 1;
        } else if (isfirst) {//切换科目
            mvpView.getClassifyCouserAdapter().setmClickPosition(0);
            subject_id = "";
            page = 1;
            mvpView.getSmartRefreshLayout().resetNoMoreData();
        } else {
            page++;
        }
        // 合并课程首页与考试专题两个请求的结果
        addSubscribe(Observable.zip(api.CourseHome(true, CustomParamController.getHomeCourseMap(subject_id, page)),
                api.getExamSpecial(true, CustomParamController.getCommonMap()),
                (homeResult, specialResult) -> {
                    HttpResult<CourseBean> result = new HttpResult<>();
                    //增加HTTP请求状态码以及消息
                    result.setCode(homeResult.isSuccess() || specialResult.isSuccess() ? HttpResult.SUCCESS : 404);
                    result.setMsg(result.isSuccess() ? "" : "请求失败！");
                    result.setData(new CourseBean(homeResult.getResult(), specialResult.getResult()));
                    return result;
                }), new BaseObserver(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Object t) {
                handleCourseBean((CourseBean) t);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // A failed load of more takes its page back; any other failure shows only the
                // placeholder banner, as in getCourseDetail.
                if (!isfirst && !isupdate) page--;
                else returnCourseyHome(null, isfirst, isupdate);
                mvpView.Toast(msg);
            }

            protected void handleCourseBean(CourseBean apis) {

                returnCourseyHome(apis.mCourseHome, isfirst, isupdate);
                returnExamSpecial(apis.mExamSpecialBeans);
            }
        });
    }

    public void getCourseDetail(boolean isfirst, boolean isupdate) {
           //更新操作
        if (isupdate) {
            mvpView.getSmartRefreshLayout().resetNoMoreData();
            page = 1;
        } else if (isfirst) {//切换科目
            mvpView.getClassifyCouserAdapter().setmClickPosition(0);
           subject_id = "";
        page = 1;
            mvpView.getSmartRefreshLayout().resetNoMoreData();
        } else {
        page++;
        }
        addSubscribe(api.CourseHome(true, CustomParamController.getHomeCourseMap(subject_id, page)),
                new BaseObserver(mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(Object t) {
                        CourseHome apis = (CourseHome) t;
                        applyHome(apis);
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Unlike request(), a failure here shows no toast and goes straight to the
                        // placeholder banner.
                        returnCourseyHome(null, isfirst, isupdate);
                    }

                    protected void applyHome(CourseHome apis) {
                        returnCourseyHome(apis, isfirst, isupdate);
                    }
                });
    }

    /**
     * Casts the view to CourseFragment, so any other ICourseView throws ClassCastException here.
     */
    private void returnExamSpecial(List<ExamSpecialBean> apis) {
        ((CourseFragment) mvpView).returnExamSpecial(apis);
    }


    private void returnCourseyHome(CourseHome apis, boolean isfirst, boolean isupdate) {
        if (!ObjectUtil.isNullOrEmpty(apis)) {
            //第一次调用或者切换科目时及(科目不为空的)默认科目第一个
            if (subject_id.isEmpty() && isfirst) {
                comboCouser.clear();
                subjectCouser.clear();
                goodCouser.clear();
                banner.clear();
                banner.addAll(apis.getBanner() != null ? apis.getBanner() : new ArrayList<BannerBean>());
                //banner
                mvpView.getBanner().setImages(apis.getBanner() != null && apis.getBanner().size() > 0 ? apis.getBanner() : mImages);
                mvpView.getBanner().start();
                comboCouser.addAll(apis.getPackageX() != null ? apis.getPackageX() : new ArrayList<PackageCoursBean>());
                subjectCouser.addAll(apis.getSubject() != null ? apis.getSubject() : new ArrayList<CourseHome.SubjectBean>());
                goodCouser.addAll(apis.getClassX().getList() != null ? apis.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
                if (apis.getSubject() != null && apis.getSubject().size() > 0)
                    subject_id = "" + apis.getSubject().get(0).getId();
            }
            //上拉增加加载
            if (!isfirst) {
                goodCouser.addAll(apis.getClassX().getList() != null ? apis.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
                if (page >= apis.getClassX().getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
            //下拉刷新
            if (isupdate) {
                // Clearing after the append above leaves exactly the fresh first page.
                goodCouser.clear();
                goodCouser.addAll(apis.getClassX().getList() != null ? apis.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
            }
        } else {
            // Any exception from the banner on this path is caught and printed rather than thrown.
            try {
                //banner
                mvpView.getBanner().setImages(mImages);
                mvpView.getBanner().start();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Changed by request(), getCourseDetail() and the load-more rollback in request's failure
     * handler.
     */
    public int page = 1;//分页

    //banner数据
    private List<BannerBean> banner;
    public List<Integer> mImages;
    //套餐数据
    public List<PackageCoursBean> comboCouser;
    //科目数据
    public List<CourseHome.SubjectBean> subjectCouser;
    //班级列表数据
    public List<CourseHome.ClassBean.ListBean> goodCouser;
    //自定义弹出框数据
    public List<CommonBean> popwTest;

    /**
     * Choosing a subject runs a refresh, so the class list restarts at page 1 for that subject
     * while the banner, packages and subjects stay.
     */
    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
        request(false, true);
    }

    //banner跳转界面
    public void setbanner(int index) {
        // index is a position in the banner list from the server; a null or empty link opens
        // nothing.
        String link = banner.get(index).getLink();
        if (!ObjectUtil.isNullOrEmpty(link)) {
            WebActivity.startAction(mvpView.getActivity(), link, "");
        }
    }


}
