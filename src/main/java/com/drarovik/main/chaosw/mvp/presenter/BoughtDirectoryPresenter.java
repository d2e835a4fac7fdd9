/*
 * Manages the lesson catalogue of a bought course and the offline download of one lesson. setDatas
 * fills catalog and gives the view's adapter the class name, the picture and the current lesson
 * id. A download then runs in order: getPayUrl fetches the lesson's URL, downloadAdDb loads the
 * class picture with Glide, AddDatabase stores the class and the lesson locally, and
 * accessPermissions asks for storage permission before DownloadService starts. The class name and
 * picture that setDatas puts on the adapter are read back while saving, so setDatas has to run
 * before any download.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.view.iview.IBoughtDirectoryView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.ArrayList;
import java.util.List;

/**
 *  目录管理器
 */

public class BoughtDirectoryPresenter extends BasePresenter<IBoughtDirectoryView> {

    /**
     * Replaced as a whole on each setDatas call; the adapter renders from this list.
     */
    public List<LessonsBean> catalog = new ArrayList<>();

    public BoughtDirectoryPresenter(IBoughtDirectoryView boughtDirectoryActivity) {
        super(boughtDirectoryActivity);
    }

    @Override
    public void request() {

    }

    /**
     * 设置数据源
     * @param data
     * @param lessonsBean
     * @param click
     */
    public void setDatas(List<LessonsBean> data, CoursesPlay lessonsBean, String click) {
        catalog.clear();
        catalog.addAll(data);
        // These adapter values are later read back by downloadAdDb and AddDatabase for the class
        // picture and title.
        mvpView.getAdapter().setClaseName(lessonsBean.getClass_name());
        mvpView.getAdapter().setPicture(click);
        // The adapter receives the current lesson id here, not a list index.
        mvpView.getAdapter().setClickPosition(lessonsBean.getCurrent_lesson_id());
        mvpView.refreshAdapter();
    }


    /**
     * 获取课程视频地址
     *
     * @param lessonsBean
     */
    public void getPayUrl(LessonsBean lessonsBean) {
        // The lesson id is sent as a string, and a successful response passes the URL on to the
        // picture load and save.
        addSubscribe(api.getDownloadUrl("" + lessonsBean.getId()), new BaseObserver(mvpView, true, true) {

            @Override
            protected void onSuccees(Object o) {
                handleUrl((GetPlayUrl) o);

            }

            protected void handleUrl(GetPlayUrl getPlayUrl) {
                downloadAdDb(lessonsBean, getPlayUrl);
            }

            @Override
            protected void onFailure(String msg) {

            }
            @Override
            protected void onFinish() {

            }
        });

    }

    /**
     * 同步班级图标保存到本地数据库
     *
     * @param lessonsBean
     */
    public void downloadAdDb(final LessonsBean lessonsBean, GetPlayUrl getPayUrl) {
        LogUtils.d("图片地址" + mvpView.getAdapter().getPicture());
        // Saving happens in the listener, not in the target. Both callbacks return false, so Glide
        // still goes on to the target, which only logs. If the picture cannot be loaded, the
        // bundled placeholder drawable is decoded and saved instead, so the download still
        // continues.
        Glide.with(mvpView.getContext())
                .asBitmap()
                .apply(CustomRequestOption.options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        AddDatabase(BitmapFactory.decodeResource(mvpView.getContext().getResources(), R.drawable.placeholder_figure)
                                , lessonsBean, getPayUrl);
                        LogUtils.d("失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        AddDatabase(resource, lessonsBean, getPayUrl);
                        LogUtils.d("成功1");
                        return false;
                    }
                })
                .load(mvpView.getAdapter().getPicture())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.d("成功2");
                    }
                });

    }

    /**
     * 添加数据缓存到本地
     *
     * @param bitmap
     * @param lessonsBean
     */
    public void AddDatabase(Bitmap bitmap, LessonsBean lessonsBean, GetPlayUrl getPayUrl) {
        GradeHour mGradeHour = null;
        // A class row is written only once per class id. Its picture is stored as PNG bytes, a
        // format for which Android ignores the quality value of 100.
        if (!GradeDaoHelper.hasGrade((long) lessonsBean.getClass_id())) {
            Grade mGrade = new Grade();
            mGrade.setUserID(UserDaoHelper.getLongUserId());
            mGrade.setGradeID(new Long(lessonsBean.getClass_id()));
            mGrade.setGradeTitle(mvpView.getAdapter().getClaseName());
            mGrade.setPicture(ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100));
            GradeDaoHelper.increaseGrade(mGrade);
        }
        // A lesson row is inserted only if none exists. Otherwise the stored row, including the
        // URL saved earlier, is reused as it is.
        if (!GradeHourDaoHelper.queryGradeHourId(new Long(lessonsBean.getId()))) {
            mGradeHour = new GradeHour();
            mGradeHour.setUserID(UserDaoHelper.getLongUserId());
            mGradeHour.setGradeHourID(new Long(lessonsBean.getId()));
            // all_time is split into minutes and seconds; for example, 125 becomes 125 / 60 = 2
            // and 125 % 60 = 5, giving "2分5秒".
            mGradeHour.setGradeHourlenght(lessonsBean.getAll_time() / 60 + "分" + lessonsBean.getAll_time() % 60 + "秒");
            mGradeHour.setGradeHourName(lessonsBean.getName());
            mGradeHour.setGradeID(new Long(lessonsBean.getClass_id()));
            mGradeHour.setGradeHourTeacher(lessonsBean.getTeacher_name());
            mGradeHour.setSectionName(lessonsBean.getName());
            mGradeHour.setUrl(getPayUrl.getVideo_url());
            GradeHourDaoHelper.increaseGradeHour(mGradeHour);
        } else {
            mGradeHour = GradeHourDaoHelper.queryOneGradeHourId(new Long(lessonsBean.getId()));
        }
        mvpView.getAdapter().notifyDataSetChanged();
        // The download starts from the row saved or found above, so it always has a GradeHour with
        // a URL field to work from.
        accessPermissions(mGradeHour);
    }

    @SuppressLint("WrongConstant")
    private void accessPermissions(final GradeHour hour) {
        // When access is granted, DownloadService starts with the lesson row. The rationale
        // callback asks again at once. A permanent denial shows a toast and opens the app's
        // settings page. Both denial lists can be non-empty, so both toasts may appear.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d("获取权限成功");
                        DownloadService.startDownloadTasks(mvpView.getContext(), hour);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (deniedForever.size() > 0) {
                            AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (denied.size() > 0) {
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }
                    }
                }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }

        }).request();

    }
}
