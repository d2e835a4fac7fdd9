/*
 * Robolectric tests of notes taken in the player, the my-notes and single-note screens, course
 * questions and the live lesson screens, all against the in-process Backend. setUp signs in
 * through the login screen and then keeps the backend's user and the app's Api service. Tests
 * either drive screens and wait with Waits.until, or call the Api directly through call() to seed
 * or check server data, for example writeNote. playClass101 and tabList bring a player to a
 * playing state and find a tab's list, choose picks a dialog item, and turn feeds accelerometer
 * readings to the live room.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.view.activity.AskQuestionsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LiveActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ModifyNotesActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OnLineShowActivity;
import com.drarovik.main.chaosw.mvp.view.fragment.AnswerFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.NotesFragment;
import com.drarovik.main.chaosw.net.Api;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;

import cn.jzvd.JZVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Notes taken in the player, my notes, one note; course questions; my live lessons. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The backend user created by the sign-in in setUp.
     */
    private Backend.User user;
    /**
     * Lets tests send requests straight to the backend through call(), without a screen.
     */
    private Api api;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserDaoHelper.savaExam("1", "一级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
        // Signs in through the real login screen; the screen finishing is taken as the sign that
        // login succeeded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.et_account, "13800000000");
        text(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Waits.until(login::isFinishing);
        // Takes the first backend user, which expects the login to have created exactly one.
        user = Backend.get().users.values().iterator().next();
        api = HttpClient.getRxRestService();
    }

    private static <T> HttpResult<T> call(Observable<HttpResult<T>> request) {
        // Runs the request on the io scheduler and blocks the test thread until its first result;
        // an error is thrown here.
        return request.subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** note/write as the player's "take a note" pop-up sends it (the position in seconds). */
    private HttpResult<?> writeNote(String lessonId, String classId, String content, long positionMs) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("classId", classId);
        params.put("content", content);
        params.put("pos", positionMs / 1000 + "");
        return call(api.addNotes(params));
    }

    private static void choose(Activity activity, int id, int item) {
        activity.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void aNoteTakenInTheLessonListsEditsAndDeletes() {
        MyCoursePlayActivity player = playClass101();
        // 125 s of play puts the note at 125 s, shown in the list as "2'5" (2 min 5 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        Screens.click(player, R.id.rb_notes);
        RecyclerView tab = tabList(player, NotesFragment.class);
        // With the notes tab selected, this button opens the note pop-up; with the answers tab
        // selected it opens the ask screen.
        player.findViewById(R.id.iv_customer_service).performClick();
        View popup = player.getSupportPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_notes)).setText("复利终值公式");
        popup.findViewById(R.id.bt_add).performClick();
        // The pop-up closes once the note is sent; the tab only shows it after the refresh that
        // follows.
        Waits.until(() -> !player.getSupportPopupWindow().isShowing());
        player.getSmartrefreshlayout().autoRefresh();
        Waits.until(() -> tab.getChildCount() == 1);
        assertEquals("复利终值公式", text(tab.getChildAt(0), R.id.tv_content));
        assertEquals("2'5", text(tab.getChildAt(0), R.id.tv_record));
        // A second note, for lesson 10201 of class 102 at 30 s, is written straight through the
        // API.
        assertEquals(200, writeNote("10201", "102", "法律体系", 30_000).getCode());

        MyNotesActivity notes = Robolectric.buildActivity(MyNotesActivity.class).setup().get();
        RecyclerView rv = notes.findViewById(R.id.rv);
        // Per these assertions, the API note written later is row 0 and the player note is row 1,
        // titled with its lesson name.
        Waits.until(() -> rv.getChildCount() == 2);
        View row = rv.getChildAt(1);
        assertEquals("资金时间价值", text(row, R.id.tv_title));
        assertEquals("2'5", text(row, R.id.tv_record));

        row.performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        ModifyNotesActivity note = Robolectric.buildActivity(ModifyNotesActivity.class, open).setup().get();
        assertEquals("复利终值公式", text(note.getWindow().getDecorView(), R.id.et_notes));
        // The note opens read-only; the first bt_edit click enables the text, the second saves it.
        assertFalse(note.findViewById(R.id.et_notes).isEnabled());
        note.findViewById(R.id.bt_edit).performClick();
        assertTrue(note.findViewById(R.id.et_notes).isEnabled());
        text(note, R.id.et_notes, "复利终值 F=P(1+i)^n");
        note.findViewById(R.id.bt_edit).performClick();
        Waits.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ((SmartRefreshLayout) notes.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        Waits.until(() -> "复利终值 F=P(1+i)^n".equals(text(rv.getChildAt(1), R.id.tv_content)));
        // The right-hand back button shows the ll bar; a row tapped in that mode is marked and
        // bt_delete removes it, leaving only the API note.
        notes.findViewById(R.id.tv_back_right).performClick();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.ll).getVisibility());
        rv.getChildAt(1).performClick();
        notes.findViewById(R.id.bt_delete).performClick();
        Waits.until(() -> notes.notesAdapter.getSize() == 1);
        assertEquals("法律体系", text(rv.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void anEmptyNoteIsRefused() {
        // Whitespace-only content is refused with a message, and no note is stored: the first page
        // of the list (empty filter, page 1) is empty.
        HttpResult<?> result = writeNote("10101", "101", "  ", 5_000);
        assertEquals("请填写笔记内容", result.getMsg());
        assertEquals(0, call(api.myNote("", 1)).getResult().getList().size());
    }

    @Test
    public void aQuestionAskedInThePlayerShowsUnderItsAnswersTab() {
        MyCoursePlayActivity player = playClass101();
        Screens.click(player, R.id.rb_answer);
        RecyclerView tab = tabList(player, AnswerFragment.class);
        player.findViewById(R.id.iv_customer_service).performClick();
        AskQuestionsActivity ask = Screens.open(AskQuestionsActivity.class, Screens.next(player));
        // Submit is tried only after the three question types load.
        Waits.until(() -> ask.getMvpPresenter().askTypes.size() == 3);
        ask.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写提问内容", ShadowToast.getTextOfLatestToast());
        text(ask, R.id.et_questions, "内部收益率怎么算？");
        choose(ask, R.id.tv_type, 0);
        ask.findViewById(R.id.bt_submit).performClick();
        Waits.until(ask::isFinishing);

        player.getSmartrefreshlayout().autoRefresh();
        Waits.until(() -> tab.getChildCount() == 1);
        assertEquals("资金时间价值", text(tab.getChildAt(0), R.id.tv_title));
        assertEquals("内部收益率怎么算？", text(tab.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void aFailedLoadOfMoreAnswersIsAskedForAgain() {
        Map<String, RequestBody> question = new HashMap<>();
        question.put("lessonId", RequestBody.create(HttpClient.TEXT, "10101"));
        // lessonId stays in the map while content is replaced each pass, giving 11 questions on
        // lesson 10101.
        for (int i = 1; i <= 11; i++) {
            question.put("content", RequestBody.create(HttpClient.TEXT, "问题" + i));
            assertEquals(200, call(api.askQuestions(new ArrayList<>(), question)).getCode());
        }
        MyCoursePlayActivity player = playClass101();
        Screens.click(player, R.id.rb_answer);
        RecyclerView tab = tabList(player, AnswerFragment.class);
        // The first page holds 10 of the 11 questions, leaving exactly one for a load-more.
        Waits.until(() -> tab.getAdapter().getItemCount() == 10);
        // Only the next get_list request fails; the failed load must end loading and leave the
        // page to be asked for again, so the second load-more reaches 11.
        SignedIn.failsOnce("askanswer/get_list");
        player.getSmartrefreshlayout().autoLoadMore();
        Waits.until(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()) && !player.getSmartrefreshlayout().isLoading());
        player.getSmartrefreshlayout().autoLoadMore();
        Waits.until(() -> tab.getAdapter().getItemCount() == 11);
    }

    /** The player on class 101, playing its first lesson. */
    private static MyCoursePlayActivity playClass101() {
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("101")).setup().visible().get();
        MyJZVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        // Returns only once the first lesson is playing.
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        return player;
    }

    private static RecyclerView tabList(MyCoursePlayActivity player, Class<?> tab) {
        // Returns the rv of the first fragment of the given class and fails the test if none is
        // attached.
        for (android.support.v4.app.Fragment f : player.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void myLiveLessonsListWithTheirStatesAndOpenTheRoom() {
        // Class 302's three lessons show, by row, replay, enter room and not yet live.
        SignedIn.buys("class", "302");
        OnLineShowActivity live = Robolectric.buildActivity(OnLineShowActivity.class).setup().get();
        RecyclerView classes = live.findViewById(R.id.rv);
        Waits.until(() -> classes.getChildCount() == 1 && classes.getChildAt(0).findViewById(R.id.rv_innerOnLineShow) != null
                && ((RecyclerView) classes.getChildAt(0).findViewById(R.id.rv_innerOnLineShow)).getChildCount() == 3);
        RecyclerView lessons = classes.getChildAt(0).findViewById(R.id.rv_innerOnLineShow);
        assertEquals("查看回放", text(lessons.getChildAt(0), R.id.tv_goShow));
        assertEquals("进入直播间", text(lessons.getChildAt(1), R.id.tv_goShow));
        assertEquals("暂未直播", text(lessons.getChildAt(2), R.id.tv_goShow));

        lessons.getChildAt(2).findViewById(R.id.tv_goShow).performClick();
        Waits.until(() -> "直播暂未开始".equals(ShadowToast.getTextOfLatestToast()));
        lessons.getChildAt(1).findViewById(R.id.tv_goShow).performClick();
        Waits.until(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent room = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        LiveActivity liveRoom = Robolectric.buildActivity(LiveActivity.class, room).setup().get();
        // The room shows the channel of the lesson that was entered.
        assertTrue(text(liveRoom.getWindow().getDecorView(), R.id.tv_screen).startsWith("频道 1880002"));

        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("302")).setup().visible().get();
        RecyclerView directory = player.findViewById(R.id.rc_course);
        Waits.until(() -> directory.getChildCount() == 3);
        // Row 1 is the lesson being broadcast; clicking it shows tv_studio, which opens the live
        // room.
        assertEquals("正在直播", text(directory.getChildAt(1), R.id.tv_state));
        directory.getChildAt(1).performClick();
        Waits.until(() -> player.findViewById(R.id.tv_studio).isShown());
        player.findViewById(R.id.tv_studio).performClick();
        assertEquals(LiveActivity.class.getName(), Screens.next(player).getComponent().getClassName());
    }

    @Test
    public void theLiveRoomTurnsWithTheDeviceAndBackUpright() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The room needs an accelerometer to listen to, so one is added before it is built.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("channelId", "1880002")).setup().get();
        // 270 degrees turns the room to landscape; 9 degrees, close to upright, brings it back to
        // portrait.
        turn(sensors, 270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        turn(sensors, 9);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    /** What the accelerometer reads with the device turned this many degrees clockwise from upright. */
    private static void turn(SensorManager sensors, int degrees) {
        // Gravity is split by the angle 90 - degrees: at 0 degrees x = 0 and y = 9.8; at 270, x =
        // 9.8 and y = 0; at 9, x ≈ -1.53 and y ≈ 9.68.
        double angle = Math.toRadians(90 - degrees);
        float[] values = {(float) (-9.8 * Math.cos(angle)), (float) (9.8 * Math.sin(angle)), 0};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).setTimestamp(1).build());
    }
}
