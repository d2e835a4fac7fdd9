/*
 * Loads a course or package's details into the details view and serves its follow-up actions:
 * switching teacher version or class, fetching a lesson's play URL, quick purchase and sharing.
 * The constructor reads type, ID and image from the launching intent. request() sends them with
 * teacherId and classId, and setUi copies the reply into the view and into the shared popwTest and
 * teacherData lists, while writing the server's current teacher version and class id back into
 * those two fields. seTeacherId and seClassId each change one of them and call request() again,
 * and courseDetails keeps the last reply for skip() and share().
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.mvp.view.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.view.iview.ICourseDetailsView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情
 */
public class CourseDetailsPresenter extends BasePresenter<ICourseDetailsView> {
    //课程类型 包裹还是课程
    public String type = "";
    public String id = "";
    public String imageview = "";
    public String teacherId = "";//主讲老师版本id
    public String classId = "";

   public CourseDetailsPresenter(ICourseDetailsView iView) {
        super(iView);
       // The view's context must be an Activity; getStringExtra gives null for a missing extra, so
       // these fields can be null, which the "1".equals and "0".equals checks below tolerate.
       type = ((Activity)iView.getContext()).getIntent().getStringExtra("type");
       id = ((Activity)iView.getContext()).getIntent().getStringExtra("ID");
       imageview = ((Activity)iView.getContext()).getIntent().getStringExtra("IMAGEVIEW");
    }

    @Override
    public void request() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("id", id);
        // Type "1" maps to "package"; anything else, including null or "0", maps to "class".
        stringHashMap.put("type", "1".equals(type) ? "package" : "class");

        if (!teacherId.isEmpty()) {
            stringHashMap.put("lesson_version", teacherId);//主讲老师版本id
        }
        // classId is sent only for packages and is filled from the previous reply's class_id, so
        // the first request never carries it.
        if (!classId.isEmpty()&&"1".equals(type)) {
            stringHashMap.put("classId", classId);//班级id
        }

        addSubscribe(api.newCourseDetails(stringHashMap), new BaseObserver(mvpView, true) {
            @Override
            protected void onSuccees(Object t) {
                applyDetails((CourseDetails) t);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            protected void applyDetails(CourseDetails apis) {
                courseDetails = apis;
                setUi(apis);
                mvpView.successful(apis);
            }
        });
    }

    public CourseDetails courseDetails;

    //视频地址 标题 价格 班级 阶段 科目 老师
    public void setUi(CourseDetails apis) {
        if (!apis.getVideo_url().isEmpty()) {
            mvpView.oneStatePlaying(apis.getVideo_url(), 0L);
        }
        mvpView.tv_title(apis.getTitle());
        mvpView.tv_price(apis.getPrice() + "元");
        // 0 is View.VISIBLE, so the line is shown by default and only hidden below for a type "0"
        // course with at most one teacher version.
        mvpView.tv_line(0);
        if ("0".equals(type)) {
            mvpView.packageType(View.GONE);
        } else if ("1".equals(type)) {
            mvpView.packageType(View.VISIBLE);

            mvpView.ivMagPop(imageview);
            mvpView.tvTitlePop(apis.getTitle());
            mvpView.tvPricePop(apis.getPrice());
        }
        popwTest.clear();
        popwTest.addAll(apis.getClasses());

        // The teacher selector appears only with two or more versions; for example, a type "0"
        // course with one version hides both the selector and the line.
        if (apis.version!=null&&apis.version.size()>1) {
            mvpView.ll_teacher(View.VISIBLE);
        } else {
            mvpView.ll_teacher(View.GONE);
            if ("0".equals(type)) {
                mvpView.tv_line(View.GONE);
            }
        }
        teacherData.clear();
        // version may be null, as the check above allows for; then no teacher is listed.
        if (apis.version != null) teacherData.addAll(apis.version);
        // teacherId is synced from the reply only once the teacher adapter exists, so the checked
        // teacher and the id sent next time agree.
        if (mvpView.getCheckBoxTeacherAdapter() != null) {
            teacherId = apis.current_lesson_version;//主讲目前选中的老师id
            mvpView.getCheckBoxTeacherAdapter().setSelectedVersion(apis.current_lesson_version);
        }

        // Overwrites classId with the server's current class so the next package request keeps
        // that class.
        classId = apis.getClass_id();//主讲老师当前班级id
        mvpView.tv_sujiect(apis.getClass_name());

    }

    //班级数据
    public ArrayList<CourseDetails.ClassesBean> popwTest = new ArrayList<>();
    //老师数据
    public List<Object> teacherData = new ArrayList<>();

    public void seTeacherId(String id) {
        teacherId = id;
        request();
    }

    public void seClassId(String id) {
        classId = id;
        // Clearing teacherId keeps the old class's teacher version out of the request for the new
        // class, letting the server return its current one.
        teacherId = "";
        request();
    }

    //通过课时ID获取播放地址
    public void getPayUrl(int id, int already_time) {
        // The already_time argument is only logged; the start position comes from the reply.
        LogUtils.d("课时id" + id + "\n已经播放时间" + already_time);
        addSubscribe(api.getPlayUrl("" + id), new BaseObserver(mvpView, true) {

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);

            }

            @Override
            protected void onSuccees(Object t) {
                GetPlayUrl play = (GetPlayUrl) t;
                applyPlayUrl(play);
            }

            protected void applyPlayUrl(GetPlayUrl play) {
                // The reply's already_time is multiplied by 1000 before being used as the start
                // position, so 30 becomes 30000.
                mvpView.oneStatePlaying(play.getVideo_url(), play.already_time * 1000);
            }
        });
    }

    //快速购买
    public void skip() {
        // With no details loaded yet, an empty CourseDetails is sent, carrying only the id from
        // the intent.
        if (courseDetails == null) courseDetails = new CourseDetails();
        courseDetails.setId(id);
        Intent intent = new Intent(mvpView.getContext(), ConfirmOrderActivity.class);
        intent.putExtra("courseDetails", courseDetails);
        mvpView.getContext().startActivity(intent);
    }

   //分享
    public void share(String shareChannel) {
        // Sharing needs loaded details with a non-empty class id; otherwise only a failure toast
        // is shown.
        if (courseDetails != null && !courseDetails.getClass_id().isEmpty()) {
            addSubscribe(api.share(courseDetails.getClass_id() + ""), new BaseObserver(mvpView, true) {

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String msg) {
                    mvpView.Toast(msg);
                }

                @Override
                protected void onSuccees(Object t) {
                    Share apis = (Share) t;
                    shareContent(apis);
                }

                protected void shareContent(Share apis) {
                    //分享到QQ空间
                    if ("QQSPACE".equals(shareChannel)) {
                        ShareUtils.ShareQQspace(apis, mvpView.getActivity());
                    }
                    //分享到QQ
                    if ("QQ".equals(shareChannel)) {
                        ShareUtils.ShareQQ(apis, mvpView.getActivity());
                    }
                    //分享到微信好友
                    if ("Wechat".equals(shareChannel)) {
                        ShareUtils.ShareWechat(apis, mvpView.getActivity());
                    }
                    //分享到朋友圈
                    if ("MOMENTS".equals(shareChannel)) {
                        ShareUtils.ShareMoments(apis, mvpView.getActivity());
                    }
                    //销毁
                    if (mvpView.getCustomPopWindow() != null) {
                        mvpView.getCustomPopWindow().dissmiss();
                    }
                }
            });
        } else {
            AppToast.showToast("分享失败");
        }
    }
}
