/*
 * Robolectric tests that drive the course screens against the in-process Backend started before
 * each test. Each test builds activities, waits with Waits.until for asynchronous loads or player
 * states, and then checks views, started intents, toasts and the data the backend stored for the
 * signed-in user. The checks on stored data read the "play_positions" and "class_records" entries
 * of that user through positions() and records(). Some tests pass an intent captured from one
 * screen to build the next, so a chain of clicks replays the user's path: list, package, player,
 * full screen, rating.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.view.activity.EvaluationActivity;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyPackageCourseActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

import backend.Backend;

import cn.jzvd.JZVideoPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My courses and package contents, the player, full-screen playback, rating a course. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    /**
     * Set by SignedIn.as in setUp; positions() and records() read its data map, so every test
     * depends on it being assigned first.
     */
    private Backend.User user;

    /**
     * Backend.start() runs first so that the sign-in and every screen built later have a server to
     * reach.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserDaoHelper.savaExam("2", "二级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
        user = SignedIn.as("7001");
        // Assigned on the returned user object after sign-in, so it changes the backend's copy of
        // the user directly.
        user.mobile = "13900000001";
    }

    @Test
    public void aBoughtCourseListsUnderMyCoursesAndPlaysItsFirstLesson() {
        // Built before any purchase, so this screen shows the empty state.
        MyCourseActivity empty = Robolectric.buildActivity(MyCourseActivity.class).setup().visible().get();
        Waits.until(() -> Backend.get().calls.contains("mycourse/getCourse"));
        // With nothing bought the list holds exactly one child row; subtracting it leaves zero
        // course rows.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_my_course)).getChildCount() - 1);

        // Package 502 is bought before class 207, and the assertions expect the package at row 0
        // and the class at row 1.
        SignedIn.buys("package", "502");
        SignedIn.buys("class", "207");
        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().visible().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_course);
        // The list loads asynchronously, so rows are only counted once both have been laid out.
        Waits.until(() -> list.getChildCount() == 2);
        assertEquals("二建施工管理冲刺套餐", title(list, 0));
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent the click recorded; the same intent then
        // builds the package screen, as a real launch would.
        Intent pack = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyPackageCourseActivity.class.getName(), pack.getComponent().getClassName());
        MyPackageCourseActivity classes = Robolectric.buildActivity(MyPackageCourseActivity.class, pack).setup().visible().get();
        RecyclerView packList = classes.findViewById(R.id.rv_package_course);
        Waits.until(() -> packList.getChildCount() == 2);
        assertEquals("施工管理真题班", title(packList, 0));

        // Row 1 is the bought class, which opens the player directly with the class id as the "id"
        // extra.
        list.getChildAt(1).performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyCoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("207", play.getStringExtra("id"));
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, play).setup().visible().get();
        MyJZVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // The player starts on the class's first lesson, whose URL ends in lesson=20701.
        assertTrue(video.jzDataSource.getCurrentUrl().endsWith("lesson=20701"));
        assertEquals("工程法规精讲班", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void thePositionSentOnPauseIsTheResumePoint() {
        SignedIn.buys("class", "201");
        ActivityController<MyCoursePlayActivity> first = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("201")).setup().visible();
        MyJZVideoPlayerStandard video = first.get().findViewById(R.id.videoplayer);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // Advancing the main looper clock by 95 seconds lets playback reach 95 s before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        first.pause();
        // Takes the text after "lesson=" as the lesson key, e.g. "...lesson=20101" gives "20101",
        // matching the keys of the positions map.
        String lesson = video.jzDataSource.getCurrentUrl().replaceAll(".*lesson=", "");
        // Positions are stored in whole seconds per lesson, so 95 s of play must show as 95 under
        // this lesson.
        Waits.until(() -> Integer.valueOf(95).equals(positions().get(lesson)));
        first.stop().destroy();

        // A fresh player for the same class must come back on the same lesson, at 95 000 ms or
        // later.
        MyCoursePlayActivity again = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("201")).setup().visible().get();
        MyJZVideoPlayerStandard resumed = again.findViewById(R.id.videoplayer);
        Waits.until(() -> resumed.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(resumed.jzDataSource.getCurrentUrl().endsWith("lesson=" + lesson));
        assertTrue(resumed.getCurrentPosition() >= 95_000);
    }

    @Test
    public void fullScreenResumesFromAClassRecord() {
        SignedIn.buys("class", "201");
        ActivityController<MyCoursePlayActivity> player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("201")).setup().visible();
        MyJZVideoPlayerStandard video = player.get().findViewById(R.id.videoplayer);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        // Pausing and tearing down the player makes it save a class record; the wait needs a first
        // record whose last_learn_time is 42.
        player.pause().stop().destroy();
        Waits.until(() -> !records().isEmpty() && Integer.valueOf(42).equals(records().get(0).get("last_learn_time")));

        // Copies the stored record into a ClassRecord; the casts expect the backend to store these
        // fields as Integer and String.
        Map<String, Object> saved = records().get(0);
        ClassRecord record = new ClassRecord();
        record.setClass_id((Integer) saved.get("class_id"));
        record.setLast_learn_lesson((Integer) saved.get("last_learn_lesson"));
        record.setLast_learn_time((Integer) saved.get("last_learn_time"));
        record.setLast_lesson_name((String) saved.get("last_lesson_name"));
        record.setType((String) saved.get("type"));
        // The pay address is the URL the first player was on, so full screen plays the same
        // lesson.
        record.setPayAddress(video.jzDataSource.getCurrentUrl());
        ActivityController<FullScreenActivity> full = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent().putExtra(FullScreenActivity.RECORD, (Parcelable) record)).setup().visible();
        MyJZVideoPlayerStandard fullVideo = full.get().findViewById(R.id.videoplayer);
        Waits.until(() -> fullVideo.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // Starting at 42 000 ms or later shows full screen resumed from last_learn_time rather
        // than from zero.
        assertTrue(fullVideo.getCurrentPosition() >= 42_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        full.pause();
        // 42 s resumed plus 10 s played gives 52, sent on pause under lesson "20101".
        Waits.until(() -> Integer.valueOf(52).equals(positions().get("20101")));
    }

    @Test
    public void aVideoThatNeitherEngineCanPlayEndsInTheErrorState() {
        ClassRecord record = new ClassRecord();
        // The base address comes from the chaosw.domain property, defaulting to localhost;
        // lesson=0 is a media URL this test expects every engine to fail on.
        record.setPayAddress(System.getProperty("chaosw.domain", "http://localhost:8780/") + "media/lesson.mp4?lesson=0");
        MyJZVideoPlayerStandard video = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent().putExtra(FullScreenActivity.RECORD, (Parcelable) record)).setup().visible().get().findViewById(R.id.videoplayer);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_ERROR);
    }

    @Test
    public void aRatingWithStarsAndTextIsStoredAndShown() {
        SignedIn.buys("class", "201");
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("201")).setup().visible().get();
        // The evaluation click needs the loaded course data, so the test waits for the presenter
        // to hold it.
        Waits.until(() -> player.getMvpPresenter().getmCoursesPlay() != null);
        player.findViewById(R.id.tv_evaluation).performClick();
        // Started for a result; the same intent is used later to deliver RESULT_OK back to the
        // player.
        Intent submit = shadowOf(player).getNextStartedActivityForResult().intent;
        ActivityController<EvaluationActivity> rate = Robolectric.buildActivity(EvaluationActivity.class, submit).setup().visible();
        EvaluationActivity evaluation = rate.get();

        // Submit validates in order: text first, then the first star bar, then the second; each
        // click shows the toast for the first missing part.
        evaluation.findViewById(R.id.bt_evaluation).performClick();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluation.findViewById(R.id.et_evaluation)).setText("讲得清楚");
        evaluation.findViewById(R.id.bt_evaluation).performClick();
        assertEquals("请为我们的课程给个好评吧！", ShadowToast.getTextOfLatestToast());
        // Touches the fourth star of the first bar.
        touch(evaluation.findViewById(R.id.ratingBar1), 4);
        evaluation.findViewById(R.id.bt_evaluation).performClick();
        assertEquals("请为我们的老师给个好评吧！", ShadowToast.getTextOfLatestToast());
        touch(evaluation.findViewById(R.id.ratingBar2), 5);
        evaluation.findViewById(R.id.bt_evaluation).performClick();
        // A complete rating finishes the screen with RESULT_OK.
        Waits.until(evaluation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluation).getResultCode());

        // Delivering the result makes the player's next evaluation click open the saved rating
        // instead of a new form.
        shadowOf(player).receiveResult(submit, Activity.RESULT_OK, new Intent());
        player.findViewById(R.id.tv_evaluation).performClick();
        Intent details = shadowOf(player).getNextStartedActivityForResult().intent;
        EvaluationActivity shown = Robolectric.buildActivity(EvaluationActivity.class, details).setup().visible().get();
        TextView text = shown.findViewById(R.id.textview);
        Waits.until(() -> "讲得清楚".equals(text.getText().toString()));
        // The saved 4 and 5 stars come back, and the hidden submit button shows the screen is
        // read-only.
        assertEquals(4f, ((StarBar) shown.findViewById(R.id.ratingBar1)).getStarMark(), 0);
        assertEquals(5f, ((StarBar) shown.findViewById(R.id.ratingBar2)).getStarMark(), 0);
        assertEquals(View.GONE, shown.findViewById(R.id.bt_evaluation).getVisibility());
    }

    @Test
    public void aPaidLessonOfACourseNotBoughtDoesNotPlay() {
        // Nothing is bought, yet the first lesson still plays; row 2's lesson is paid.
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("201")).setup().visible().get();
        MyJZVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        RecyclerView lessons = player.findViewById(R.id.rc_course);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING && lessons.getChildCount() == 3);
        lessons.getChildAt(2).performClick();
        assertEquals("该课程不免费", ShadowToast.getTextOfLatestToast());
        // The refused lesson sends no play/get_video request and leaves the player on lesson
        // 20101.
        assertFalse(Backend.get().calls.contains("play/get_video"));
        assertTrue(video.jzDataSource.getCurrentUrl().endsWith("lesson=20101"));
    }

    private static void touch(View star, int stars) {
        // Aims at the middle of star number stars out of five: a width of 200 with stars 4 gives
        // 200 * 3.5 / 5 = 140. Only ACTION_DOWN is sent, at y = 5.
        float x = star.getWidth() * (stars - 0.5f) / 5;
        star.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 5, 0));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Integer> positions() {
        // An empty map is returned until the backend stores positions, so waits on it keep polling
        // instead of failing on null.
        return (Map<String, Integer>) user.data.getOrDefault("play_positions", new java.util.HashMap<>());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> records() {
        // Same as positions(): an empty list stands in until a class record is stored.
        return (List<Map<String, Object>>) user.data.getOrDefault("class_records", new java.util.ArrayList<>());
    }

    private static String title(RecyclerView list, int index) {
        // getChildAt only sees attached rows, so the index must be on screen.
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_title)).getText().toString();
    }
}
