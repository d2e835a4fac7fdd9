/*
 * Robolectric tests of lesson downloads: running DownloadService, the offline course lists,
 * stopping and resuming by byte range, deleting, and keeping the local database across a schema
 * change. setUp starts the backend, clears the byte ranges that DownloadRoutes records and signs
 * in with the seed account. tearDown counts down and clears DownloadRoutes.gate, then destroys
 * every service the test built. Most tests save a lesson with addLesson, have download() run the
 * service with the start intent the app issued, and wait for the lesson's status to read "1".
 * Tests that need a download to stay in progress set gate to a latch and count it down later.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.DaoMaster;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.GradeHourDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OfflineCourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.OfflineCourseDetailsAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.OfflineCourseActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.service.DownloadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;
import backend.DownloadRoutes;

import cn.jzvd.JZVideoPlayer;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Download a free lesson, find it under offline courses, stop and resume it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every service built during a test is kept here so tearDown can destroy it.
     */
    private final List<ServiceController<DownloadService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // ranges is static and shared, so it is cleared for each test; the tests count and index
        // it expecting only their own requests.
        DownloadRoutes.ranges.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Waits.until(login::isFinishing);
    }

    @After
    public void tearDown() {
        // Counts the latch down in case a test left a download held by it, so that download can go
        // on before the services are destroyed.
        if (DownloadRoutes.gate != null) DownloadRoutes.gate.countDown();
        DownloadRoutes.gate = null;
        for (ServiceController<DownloadService> service : services) service.destroy();
    }

    /** A lesson of a class saved for download, as the player's directory saves it. */
    private static GradeHour addLesson(long lessonId, long classId, String className, String name) {
        Grade grade = new Grade();
        grade.setUserID(UserDaoHelper.getLongUserId());
        grade.setGradeID(classId);
        grade.setGradeTitle(className);
        // The class row is saved before its lesson; both carry the id of the user signed in by
        // setUp.
        GradeDaoHelper.increaseGrade(grade);
        GradeHour hour = new GradeHour();
        hour.setUserID(UserDaoHelper.getLongUserId());
        hour.setGradeHourID(lessonId);
        hour.setGradeID(classId);
        hour.setGradeHourName(name);
        hour.setGradeHourTeacher("王老师");
        // The URL comes from the chaosw.domain system property, with a fallback address, and
        // carries the lesson id as a query parameter.
        hour.setUrl(System.getProperty("chaosw.domain", "http://localhost:8780/") + "media/lesson.mp4?lesson=" + lessonId);
        GradeHourDaoHelper.increaseGradeHour(hour);
        return hour;
    }

    /** Submits the download and runs the service with the intent it was started with. */
    private void download(GradeHour hour) {
        // For a lesson that isn't running, this call asks for DownloadService to be started;
        // aStoppedDownloadResumesFromItsThreadInfor calls it again on a running lesson to stop it.
        DownloadService.stopDownloadTasks(app, hour);
        Intent intent = shadowOf(app).getNextStartedService();
        // The service is built from the intent the app issued and given startCommand with start id
        // 1, so it runs as it was asked to.
        services.add(Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1));
    }

    private static String status(long lessonId) {
        // As used below, "1" is a finished download and "-1" one that was stopped.
        return GradeHourDaoHelper.queryOneGradeHourId(lessonId).getDownloadStatus();
    }

    private static OfflineCourseDetailsActivity details(Intent intent) {
        OfflineCourseDetailsActivity details = Robolectric.buildActivity(OfflineCourseDetailsActivity.class, intent).setup().visible().get();
        RecyclerView lessons = details.findViewById(R.id.rv);
        // Waits for exactly one laid-out lesson row; tests with more rows wait on their own counts
        // instead.
        Waits.until(() -> lessons.getChildCount() == 1);
        return details;
    }

    @Test
    public void aPaidLessonOfABoughtClassDownloadsFromThePlayerAndPlaysFromDownloads() throws Exception {
        // Class 101 is bought first, so its paid lesson can be downloaded from the player.
        SignedIn.buys("class", "101");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("101")).setup().visible().get();
        RecyclerView directory = player.findViewById(R.id.rc_course);
        Waits.until(() -> directory.getChildCount() == 2);
        player.findViewById(R.id.tv_down).performClick();
        // The toolbar tv_down switches the directory to download mode, which shows each row's own
        // tv_down; row 1 is lesson 10102.
        Waits.until(() -> directory.getChildAt(1).findViewById(R.id.tv_down).isShown());
        directory.getChildAt(1).findViewById(R.id.tv_down).performClick();
        Waits.until(() -> shadowOf(app).peekNextStartedService() != null);
        services.add(Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1));
        // status() reads the lesson row, so the wait first checks that the row exists.
        Waits.until(() -> GradeHourDaoHelper.queryGradeHourId(10102L) && "1".equals(status(10102)));

        GradeHour hour = GradeHourDaoHelper.queryOneGradeHourId(10102L);
        byte[] file = DownloadRoutes.lessonFile("10102");
        assertArrayEquals(file, Files.readAllBytes(new File(OfflineCourseDetailsAdapter.getPayPath(hour)).toPath()));
        assertEquals(file.length, (long) hour.getFinish());
        // The saved file must match the served bytes, finish must equal its length, and no thread
        // rows are left once the download is done.
        assertTrue(ThreadInforDaoHelper.getThreads(10102L, 0L).isEmpty());
        OfflineCourseDetailsActivity details = details(new Intent(app, OfflineCourseDetailsActivity.class).putExtra("gradeID", 101L));
        ((RecyclerView) details.findViewById(R.id.rv)).getChildAt(0).performClick();
        // Tapping the downloaded lesson opens FullScreenActivity, which must reach the playing
        // state.
        FullScreenActivity full = Screens.open(FullScreenActivity.class, Screens.next(details));
        MyJZVideoPlayerStandard video = full.findViewById(R.id.videoplayer);
        Waits.until(() -> video.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void theOfflineListShowsTheLessonAndDeletingRemovesFileAndRows() {
        GradeHour hour = addLesson(20101, 201, "施工管理精讲班", "施工管理概论");
        download(hour);
        Waits.until(() -> "1".equals(status(20101)));

        OfflineCourseActivity offline = Robolectric.buildActivity(OfflineCourseActivity.class).setup().visible().get();
        RecyclerView classes = offline.findViewById(R.id.recyclerview);
        Waits.until(() -> classes.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < classes.getChildCount(); i++) {
            TextView title = classes.getChildAt(i).findViewById(R.id.tv_title);
            // Rows are matched by title because other classes may also be listed.
            if ("施工管理精讲班".equals(title.getText().toString())) row = classes.getChildAt(i);
        }
        row.performClick();
        OfflineCourseDetailsActivity details = details(shadowOf(offline).getNextStartedActivity());
        View lesson = ((RecyclerView) details.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("施工管理概论", ((TextView) lesson.findViewById(R.id.tv_title)).getText().toString());

        lesson.findViewById(R.id.tv_down).performClick();
        // In the offline detail list, tv_down deletes the lesson, removing both its file and its
        // database row.
        assertFalse(new File(OfflineCourseDetailsAdapter.getPayPath(hour)).exists());
        assertFalse(GradeHourDaoHelper.queryGradeHourId(20101L));
    }

    @Test
    public void aFileOfUnknownLengthStillBringsTheServiceToTheForeground() {
        GradeHour hour = addLesson(20501, 205, "施工管理零基础班", "入门导学");
        hour.setUrl(System.getProperty("chaosw.domain", "http://localhost:8780/") + "media/unknown.mp4");
        // The URL is changed only on the object handed to download(), and it points at an empty
        // upload; the service must still post a foreground notification.
        Backend.get().uploads.put("media/unknown.mp4", new byte[0]);
        download(hour);
        Waits.until(() -> shadowOf(services.get(0).get()).getLastForegroundNotification() != null);
    }

    @Test
    public void anAppUpdateThatRaisesTheSchemaVersionKeepsTheLessons() throws Exception {
        // Writes a database under the name notes-db at version 1 with one lesson row, so that
        // reopening it through DbHelper goes from that older version to the current one.
        SQLiteDatabase before = app.openOrCreateDatabase("notes-db", Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(new StandardDatabase(before), true);
        GradeHour hour = new GradeHour();
        hour.setGradeHourID(20601L);
        new DaoMaster(before).newSession().getGradeHourDao().insert(hour);
        before.setVersion(1);
        before.close();
        Constructor<DbHelper> restart = DbHelper.class.getDeclaredConstructor();
        // The constructor is private, so reflection builds a new helper that opens the file just
        // written; the lesson row must still be there.
        restart.setAccessible(true);
        assertEquals(1, restart.newInstance().getDaoSession().getGradeHourDao().queryBuilder()
                .where(GradeHourDao.Properties.GradeHourID.eq(20601L)).count());
    }

    @Test
    public void aStoppedDownloadResumesFromItsThreadInfor() throws Exception {
        // The latch holds the download in progress until the stop has been requested.
        DownloadRoutes.gate = new CountDownLatch(1);
        GradeHour hour = addLesson(20201, 202, "施工管理真题班", "真题解析一");
        download(hour);
        // One recorded range means the first request has begun, and mapDownloadTasks holding the
        // lesson means the task is running.
        Waits.until(() -> DownloadService.mapDownloadTasks.containsKey(20201L) && DownloadRoutes.ranges.size() == 1);
        DownloadService.stopDownloadTasks(app, hour);
        // Stopping comes before the gate is released, so the held transfer ends stopped with its
        // progress saved and status "-1".
        DownloadRoutes.gate.countDown();
        Waits.until(() -> "-1".equals(status(20201)));
        byte[] file = DownloadRoutes.lessonFile("20201");
        long done = ThreadInforDaoHelper.getThreads(20201L, 0L).get(0).getFinish();
        // Only part of the file may be saved, so the resume starts from a nonzero offset.
        assertTrue(done > 0 && done < file.length);

        download(hour);
        Waits.until(() -> "1".equals(status(20201)));
        // The resumed request asks for the range from the saved offset to the last byte; for a
        // 1000-byte file with 400 bytes done it is bytes=400-999.
        assertEquals("bytes=" + done + "-" + (file.length - 1), DownloadRoutes.ranges.get(1));
        assertArrayEquals(file, Files.readAllBytes(new File(OfflineCourseDetailsAdapter.getPayPath(hour)).toPath()));
    }

    @Test
    public void deleteIsRefusedWhileADownloadRuns() {
        DownloadRoutes.gate = new CountDownLatch(1);
        GradeHour hour = addLesson(20301, 203, "施工管理冲刺班", "考点串讲");
        download(hour);
        Waits.until(() -> DownloadRoutes.ranges.size() == 1);

        OfflineCourseDetailsActivity details = details(new Intent(app, OfflineCourseDetailsActivity.class).putExtra("gradeID", 203L));
        details.findViewById(R.id.tv_back_right).performClick();
        assertEquals("视频正在下载中", ShadowToast.getTextOfLatestToast());
        // While the gate holds the download, tv_back_right refuses edit mode with a toast, and ll
        // stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll).getVisibility());

        DownloadRoutes.gate.countDown();
        Waits.until(() -> "1".equals(status(20301)));
        details.findViewById(R.id.tv_back_right).performClick();
        // Once the download has finished, the same button shows ll.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll).getVisibility());
    }

    /** The used row of one lesson bound to another, as the list does with rows scrolled away. */
    private static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(from));
        list.getAdapter().bindViewHolder(row, to);
        // The holder is bound to another position without being inflated again, so any state left
        // from the earlier lesson would still show.
        return row.itemView;
    }

    @Test
    public void aRecycledDirectoryRowShowsAPaidLessonLockedWithoutADownloadButton() {
        JsonArray lessons = Backend.get().seed.getAsJsonArray("courses").get(0).getAsJsonObject()
                .getAsJsonArray("versions").get(0).getAsJsonObject().getAsJsonArray("lessons");
        JsonObject live = lessons.get(1).getAsJsonObject().deepCopy();
        live.addProperty("id", 10103);
        live.addProperty("channel_id", "1880009");
        live.addProperty("zb_stime", "2000-01-01 00:00:00");
        live.addProperty("zb_etime", "2099-12-31 23:59:59");
        // A copy of lesson 1 with a new id, a live channel and a live time window around the
        // present is added to the seed, giving a third row.
        lessons.add(live);
        MyCoursePlayActivity player = Robolectric.buildActivity(MyCoursePlayActivity.class, Screens.play("101")).setup().visible().get();
        RecyclerView directory = player.findViewById(R.id.rc_course);
        Waits.until(() -> directory.getChildCount() == 3);
        View paid = rebind(directory, 2, 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.iv).getVisibility());
        // Row 2's holder bound to position 1, the paid lesson, must show the lock icon iv and hide
        // tv_state.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_state).getVisibility());

        player.findViewById(R.id.tv_down).performClick();
        Waits.until(() -> directory.getChildAt(0).findViewById(R.id.tv_down).isShown());
        // In download mode, binding the paid lesson into row 0's holder must hide that holder's
        // tv_down.
        assertEquals(View.GONE, rebind(directory, 0, 1).findViewById(R.id.tv_down).getVisibility());
    }

    /** A long press on a row, as the touch screen delivers it. */
    private static void longPress(View row) {
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling for a second between down and up lets the long-press timeout pass; the final idle
        // runs whatever the press posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLongPressOnlyAsksToRemoveAndTicksStayWithTheirLessons() {
        for (long id = 20101; id <= 20103; id++) {
            long lesson = id;
            download(addLesson(lesson, 201, "施工管理精讲班", "第" + lesson + "讲"));
            Waits.until(() -> "1".equals(status(lesson)));
        }
        OfflineCourseDetailsActivity details = Robolectric.buildActivity(OfflineCourseDetailsActivity.class,
                new Intent(app, OfflineCourseDetailsActivity.class).putExtra("gradeID", 201L)).setup().visible().get();
        RecyclerView lessons = details.findViewById(R.id.rv);
        Waits.until(() -> lessons.getChildCount() == 3);
        // Earlier activity starts are cleared, so only a start caused by the long press could be
        // seen.
        shadowOf(app).clearNextStartedActivities();
        longPress(lessons.getChildAt(0));
        assertNull(shadowOf(app).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Edit mode is on and the third lesson is ticked; the long press on the first row with the
        // positive button then removes that row.
        details.findViewById(R.id.tv_back_right).performClick();
        lessons.getChildAt(2).performClick();
        longPress(lessons.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> lessons.getChildCount() == 2);
        details.findViewById(R.id.bt_delete).performClick();
        // After the removal, the tick stays with lesson 20103 rather than the row now at its old
        // position, so bt_delete removes 20103 and keeps 20102.
        assertTrue(GradeHourDaoHelper.queryGradeHourId(20102L));
        assertFalse(GradeHourDaoHelper.queryGradeHourId(20103L));
    }
}
