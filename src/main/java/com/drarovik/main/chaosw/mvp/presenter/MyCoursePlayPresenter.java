/*
 * Drives the course player screen from one loaded class. request sends the activity's id, type and
 * lesson together with the chosen version and year, and show stores the answer in mCoursesPlay;
 * later calls read the catalog and class id from it. The view is always cast to
 * MyCoursePlayActivity, whose less_id holds the lesson that is playing and changes only once a new
 * play URL has arrived. Positions are in milliseconds inside the app and in seconds to and from
 * the server. Pulls and load-mores on the notes and answers tabs are passed on through EventBus
 * rather than handled here.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.event.LessonClickEvent;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IMyCoursePlayView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ShareUtils;
import com.drarovik.main.chaosw.mvp.view.activity.AskQuestionsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LiveActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player of a bought class: loads the class in the chosen teacher version and year, plays its
 * lessons from where they were left, uploads the position, plays the next lesson at the end, and
 * serves the notes and answers tabs through the refresh layout.
 */
public class MyCoursePlayPresenter extends BasePresenter<IMyCoursePlayView> {
    /**
     * Filled from the loaded class's versions and read by the teacher picker. It is cleared and
     * refilled on every load.
     */
    public List<Object> teacherData = new ArrayList<>();
    /** Whether the download bar shows on the directory tab (VISIBLE or INVISIBLE). */
    public String llDownState = MyCoursePlayActivity.INVISIBLE;
    private CoursesPlay mCoursesPlay;
    /**
     * These are empty and 0 on the first request. After each load, teacherId takes the server's
     * current version, so later reloads keep it unless seTeacher changes it. Only selectionYear
     * changes year.
     */
    private String teacherId = "";
    private int year = 0;
    /** The next load plays its current lesson: the first one, and after a version or year change. */
    private boolean replay = true;
    /**
     * unNextPlay sets this so that a next-lesson URL arriving later is dropped; nextPlay clears
     * it.
     */
    private boolean nextCancelled;

    public MyCoursePlayPresenter(IMyCoursePlayView mvpView) {
        super(mvpView);
    }

    /**
     * The view must be a MyCoursePlayActivity, or this cast throws ClassCastException.
     */
    private MyCoursePlayActivity activity() {
        return (MyCoursePlayActivity) mvpView;
    }

    public CoursesPlay getmCoursesPlay() {
        return mCoursesPlay;
    }

    @Override
    public void request() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", activity().id);
        params.put("type", activity().type + "");
        params.put("lesson_id", activity().less_id + "");
        params.put("lesson_version", teacherId);
        params.put("year", year + "");
        addSubscribe(api.newMyCoursesPlay(params), new BaseObserver<CoursesPlay>(mvpView, true) {
            @Override
            protected void onSuccees(CoursesPlay bean) {
                show(bean);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
                mvpView.getSmartrefreshlayout().finishRefresh();
            }
        });
    }

    private void show(CoursesPlay bean) {
        mCoursesPlay = bean;
        mvpView.setTvTitle(bean.getClass_name());
        teacherData.clear();
        teacherData.addAll(bean.version);
        // The server's version becomes the one sent on the next request, and the picker marks it
        // as selected.
        teacherId = bean.current_lesson_version;
        mvpView.setllTeacher(bean.version.size() > 1 ? View.VISIBLE : View.GONE);
        mvpView.getCheckBoxTeacherAdapter().setSelectedVersion(teacherId);
        mvpView.setllYear(bean.has_old == 1 ? View.VISIBLE : View.GONE);
        // The divider line shows when either picker, version or year, is shown.
        mvpView.setTvLine(bean.version.size() > 1 || bean.has_old == 1 ? View.VISIBLE : View.GONE);
        (bean.year == 0 ? mvpView.getNewRadioButton() : mvpView.getOldRadioButton()).setChecked(true);
        mvpView.successful(bean);
        mvpView.refreshAdapter();
        // Only a load flagged by replay starts playback, so a pull on the directory reloads the
        // lists without restarting the video. A load with no video URL keeps replay set for the
        // next load.
        if (replay && bean.video_url != null && !bean.video_url.isEmpty()) {
            replay = false;
            mvpView.setRl_video(View.VISIBLE);
            mvpView.setRl_live(View.GONE);
            // already_time is in seconds and the player takes milliseconds, so 95 becomes 95000.
            activity().playing(bean.video_url, bean.already_time * 1000, lessonName(bean.getCurrent_lesson_id()));
        }
    }

    /**
     * Searches the catalog in order and returns an empty title when the id is not in it.
     */
    private String lessonName(int lessonId) {
        for (LessonsBean lesson : mCoursesPlay.getCatalog()) {
            if (lesson.getId() == lessonId) return lesson.getName();
        }
        return "";
    }

    /** Sends how far (milliseconds) a lesson was watched; nothing before the class has loaded. */
    public void uploadPlayRecord(String lessonId, long position) {
        // The position goes up in whole seconds: 95500 ms is sent as "95".
        if (mCoursesPlay == null || "0".equals(lessonId)) return;
        addSubscribe(api.uploadPlayRecord(lessonId, "" + position / 1000, activity().type + "", mCoursesPlay.getClass_id()),
                new BaseObserver<HttpData>(mvpView, false) {
                    @Override
                    protected void onSuccees(HttpData data) {
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /** A lesson picked in the directory: a recorded one plays from where it was left, a live one shows its state. */
    public void payUrlEventBusMessg(LessonClickEvent event) {
        LessonsBean lesson = event.bean;
        // Any state other than 0 is handled as a live lesson.
        if (lesson.getState() != 0) {
            activity().setLiveView(lesson);
            return;
        }
        // The old lesson's position is sent before less_id changes, so it is recorded against the
        // lesson being left.
        uploadPlayRecord(activity().less_id + "", activity().setMyJZVideoPlayerStandard().getCurrentPosition());
        getPlayUrl(lesson.getId(), url -> {
            // less_id moves only when the URL arrives; if that request fails, the old lesson stays
            // current.
            activity().less_id = lesson.getId();
            mvpView.setRl_video(View.VISIBLE);
            mvpView.setRl_live(View.GONE);
            activity().playing(url.getVideo_url(), url.already_time * 1000, lesson.getName());
        });
    }

    private interface OnPlayUrl {
        void play(GetPlayUrl url);
    }

    private void getPlayUrl(int lessonId, OnPlayUrl onPlayUrl) {
        addSubscribe(api.getPlayUrl("" + lessonId), new BaseObserver<GetPlayUrl>(mvpView, true) {
            @Override
            protected void onSuccees(GetPlayUrl url) {
                onPlayUrl.play(url);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /** The recorded lesson after this one that may play, null at the end. */
    public Integer getNextPlayId(int lessonId) {
        // Returns null before the class has loaded.
        if (mCoursesPlay == null) return null;
        boolean passed = false;
        for (LessonsBean lesson : mCoursesPlay.getCatalog()) {
            // This check runs before the id match, so the lesson itself is never returned. Take a
            // catalog of 1 (recorded), 2 (live) and 3 (recorded, is_free 1): id 1 gives 3. An id
            // not in the catalog, or no later lesson that passes, gives null.
            if (passed && lesson.getState() == 0 && lesson.getIs_free() == 1) return lesson.getId();
            if (lesson.getId() == lessonId) passed = true;
        }
        return null;
    }

    public void nextPlay(int lessonId, int screen) {
        // Each call clears any earlier cancel, so only an unNextPlay made after this call drops
        // its answer.
        nextCancelled = false;
        getPlayUrl(lessonId, url -> {
            // unNextPlay was called while the URL was being fetched, so nothing plays.
            if (nextCancelled) return;
            activity().less_id = lessonId;
            activity().nextPlay(url, screen);
        });
    }

    public void unNextPlay() {
        nextCancelled = true;
    }

    /** 0 this year's lessons, 1 last year's. */
    public void selectionYear(int year) {
        this.year = year;
        // replay makes the coming load start the class's current lesson for the new year.
        replay = true;
        request();
    }

    public void seTeacher(String teacherId) {
        this.teacherId = teacherId;
        // replay makes the coming load start the current lesson of the new version.
        replay = true;
        request();
    }

    public void setExit() {
        // Hides the bar and resets its state, so switching back to the directory tab does not show
        // it again.
        llDownState = MyCoursePlayActivity.INVISIBLE;
        mvpView.setLlDown(View.GONE);
    }

    /** The button on the player follows the tab: none on the directory, add a note, ask a question. */
    public void ImageViewButton(int index) {
        mvpView.setImageView(index == 0 ? View.GONE : View.VISIBLE);
        if (index != 0) mvpView.setImageViewResources(index == 1 ? R.drawable.ic_add_pic : R.drawable.ic_message);
        // The download bar shows only on the directory tab, and only while llDownState is VISIBLE.
        mvpView.setLlDown(index == 0 && MyCoursePlayActivity.VISIBLE.equals(llDownState) ? View.VISIBLE : View.GONE);
    }

    /** The player's button: on the notes tab the note pop-up, on the questions tab asking about this lesson. */
    public void chooseWay(int index, int lessonId) {
        if (index == 1) {
            // The video is paused before the pop-up or the question screen opens.
            activity().stopStatePause();
            mvpView.showPopupWindow();
        } else if (index == 2) {
            activity().stopStatePause();
            // Until the class has loaded, the activity's id is sent as the class id.
            AskQuestionsActivity.startAction(activity(), 0,
                    mCoursesPlay == null ? activity().id : mCoursesPlay.getClass_id(), lessonId + "");
        }
    }

    public void addNotes(int lessonId, long position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId + "");
        // Uses the same class-id fallback as chooseWay. pos is in seconds: 62400 ms gives "62".
        params.put("classId", mCoursesPlay == null ? activity().id : mCoursesPlay.getClass_id());
        params.put("content", mvpView.getEditTextNotes());
        params.put("pos", position / 1000 + "");
        addSubscribe(api.addNotes(params), new BaseObserver<HttpData>(mvpView, true) {
            @Override
            protected void onSuccees(HttpData data) {
                mvpView.addNotesSuccessful();
                // The pop-up closes only on success, so after a failure it stays open for another
                // try.
                if (mvpView.getSupportPopupWindow() != null) mvpView.getSupportPopupWindow().dismiss();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /** A live lesson opens its live room. */
    public void tolive(String channelId, int lessonId) {
        LiveActivity.startAction(activity(), channelId);
    }

    public void share(String shareChannel) {
        // Without a loaded class there is no class id to share.
        if (mCoursesPlay == null) {
            AppToast.showToast("分享失败");
            return;
        }
        addSubscribe(api.share(mCoursesPlay.getClass_id()), new BaseObserver<Share>(mvpView, true) {
            @Override
            protected void onSuccees(Share share) {
                // Channel names are matched exactly. An unknown name shares nothing but still
                // closes the share pop-up.
                if ("QQSPACE".equals(shareChannel)) ShareUtils.ShareQQspace(share, mvpView.getActivity());
                if ("QQ".equals(shareChannel)) ShareUtils.ShareQQ(share, mvpView.getActivity());
                if ("Wechat".equals(shareChannel)) ShareUtils.ShareWechat(share, mvpView.getActivity());
                if ("MOMENTS".equals(shareChannel)) ShareUtils.ShareMoments(share, mvpView.getActivity());
                if (mvpView.getCustomPopWindow() != null) mvpView.getCustomPopWindow().dissmiss();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /** A pull on the directory reloads the class; on the notes and answers tabs their fragment reloads. */
    public void onRefresh(int index) {
        if (index == 0) {
            request();
        } else {
            post(index, false);
        }
    }

    public void onLoadMore(int index) {
        if (index == 0) {
            // The directory is a single page, so a load-more ends at once with no more data.
            mvpView.getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
        } else {
            post(index, true);
        }
    }

    /**
     * Posts on the default EventBus with code 4, the tab index and whether this is a load-more.
     * The reload is up to whichever subscriber takes that message; nothing here ends the refresh
     * layout's spinner.
     */
    private void post(int index, boolean loadMore) {
        EventBusMess mess = new EventBusMess();
        mess.code = 4;
        mess.index = index;
        mess.isLoadMore = loadMore;
        EventBus.getDefault().post(mess);
    }
}
