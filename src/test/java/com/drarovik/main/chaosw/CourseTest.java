/*
 * Robolectric UI tests for the course store, the hot packages and a course's details, each driving
 * real activities against the local Backend. setUp starts the backend, saves exam "2" as the
 * chosen exam and sets the ISAGREESYSTEMCONFIG flag before any activity is built. Each test builds
 * an activity and waits through Waits.until for asynchronous loads to fill its RecyclerViews. It
 * then clicks rows and checks either the next started Intent or the views. The helpers open,
 * review and title read rows by child position, so they need the rows to be laid out first.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.view.activity.ComborActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;

import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The course store, the hot packages, a course's details with its trial, directory and reviews. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, ahead of the exam and preference writes below, so every test
        // starts from whatever the backend serves after start().
        Backend.start();
        // Exam id "2" with this name becomes the chosen exam;
        // storeListsTheChosenExamsCoursesPageByPage expects the store header to show this same
        // name.
        UserDaoHelper.savaExam("2", "二级建造师");
        // Written before any activity is built in the tests, so it is already in place when each
        // screen is created.
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
    }

    @Test
    public void storeListsTheChosenExamsCoursesPageByPage() {
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // RecyclerViews lay out children that getChildAt can return.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView classes = main.findViewById(R.id.rv_class);
        // The first page holds five classes; waiting for exactly five keeps the checks below from
        // reading rows before the load has finished.
        Waits.until(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 5);
        assertEquals("二级建造师", ((TextView) main.findViewById(R.id.tv_test)).getText().toString());
        // The subject, package and special lists each hold two items for this exam.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_subject)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_package)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_special)).getAdapter().getItemCount());
        assertEquals("施工管理精讲班", title(classes, 0));

        ((SmartRefreshLayout) main.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // autoLoadMore asks for the next page, and the count going from 5 to 6 means the second
        // page adds one class.
        Waits.until(() -> classes.getAdapter().getItemCount() == 6);

        ((RecyclerView) main.findViewById(R.id.rv_subject)).getChildAt(1).performClick();
        // Clicking the second subject filters the classes down to one; both the adapter count and
        // the laid-out children must reach 1 before title(classes, 0) reads that row.
        Waits.until(() -> classes.getAdapter().getItemCount() == 1 && classes.getChildCount() == 1);
        assertEquals("工程法规精讲班", title(classes, 0));
        classes.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent that the row click started, so each click's
        // intent can be checked on its own.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A class row passes its id as ID with type "0", while a package row passes type "1" (see
        // hotPackagesOpenAsPackages).
        assertEquals("207", details.getStringExtra("ID"));
        assertEquals("0", details.getStringExtra("type"));
    }

    @Test
    public void hotPackagesOpenAsPackages() {
        ComborActivity combor = Robolectric.buildActivity(ComborActivity.class).setup().visible().get();
        RecyclerView list = combor.findViewById(R.id.rv_package);
        // Both the item count and the laid-out children must be 2 before row 0 can be read and
        // clicked.
        Waits.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("二建全科通关套餐", title(list, 0));
        list.getChildAt(0).performClick();
        Intent details = shadowOf(combor).getNextStartedActivity();
        assertEquals("501", details.getStringExtra("ID"));
        assertEquals("1", details.getStringExtra("type"));

        // The intent from the package row is given to a real CourseDetailsActivity, so the test
        // covers what that screen does with type "1".
        CourseDetailsActivity pack = Robolectric.buildActivity(CourseDetailsActivity.class, details).setup().visible().get();
        TextView className = pack.findViewById(R.id.tv_sujiect);
        // The name of the package's first class arrives asynchronously in tv_sujiect; the title
        // and the visible ll_sujiect are checked only after it shows.
        Waits.until(() -> "施工管理精讲班".equals(className.getText().toString()));
        assertEquals("二建全科通关套餐", ((TextView) pack.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.ll_sujiect).getVisibility());
    }

    @Test
    public void detailsPlayTheTrialAndShowDirectoryAndReviews() {
        // Type "0" with ID "201" opens a class; the trial starts on its own.
        CourseDetailsActivity details = open("0", "201");
        MyJZVideoPlayerStandard player = details.findViewById(R.id.videoplayer);
        Waits.until(() -> player.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // The trial's URL names lesson 20101, the same lesson that the directory's first row plays
        // in onlyFreeLessonsPlayFromTheDirectory.
        assertTrue(player.jzDataSource.getCurrentUrl().endsWith("media/video.mp4?lesson=20101"));
        assertEquals("施工管理精讲班", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rc_teacher)).getAdapter().getItemCount());

        details.findViewById(R.id.rb_directory).performClick();
        // rc_course is looked up on every poll and checked for null, since it can only be found
        // once the directory tab's content exists.
        Waits.until(() -> details.findViewById(R.id.rc_course) != null
                && ((RecyclerView) details.findViewById(R.id.rc_course)).getChildCount() == 3);
        assertEquals("施工成本管理", title(details.findViewById(R.id.rc_course), 1));

        details.findViewById(R.id.rb_evaluation).performClick();
        // rv_course holds a scores header and then the reviews, so four children mean three
        // reviews, which matches the tab label checked next.
        Waits.until(() -> details.findViewById(R.id.rv_course) != null
                && ((RecyclerView) details.findViewById(R.id.rv_course)).getChildCount() == 4);
        assertEquals("评论(+3)", ((TextView) details.findViewById(R.id.rb_evaluation)).getText().toString());
        assertEquals("67%", ((TextView) details.findViewById(R.id.tv_course_high_praise)).getText().toString());
        assertEquals("张老师讲得很清楚，重点突出", ((TextView) review(details, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void onlyFreeLessonsPlayFromTheDirectory() {
        CourseDetailsActivity details = open("0", "201");
        MyJZVideoPlayerStandard player = details.findViewById(R.id.videoplayer);
        details.findViewById(R.id.rb_directory).performClick();
        // The wait covers both the trial playing and the directory's three rows, so a
        // play/get_video call seen later can only come from a row click.
        Waits.until(() -> player.state == JZVideoPlayer.CURRENT_STATE_PLAYING && details.findViewById(R.id.rc_course) != null
                && ((RecyclerView) details.findViewById(R.id.rc_course)).getChildCount() == 3);
        RecyclerView lessons = details.findViewById(R.id.rc_course);

        // Row 1 is a lesson that isn't free: the click only shows a toast, and play/get_video is
        // never requested.
        lessons.getChildAt(1).performClick();
        assertEquals("该课程不免费", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.get().calls.contains("play/get_video"));

        // releaseAllVideos stops the trial, so the wait for CURRENT_STATE_PLAYING below can only
        // be met by the lesson clicked next.
        JZVideoPlayer.releaseAllVideos();
        lessons.getChildAt(0).performClick();
        Waits.until(() -> player.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(Backend.get().calls.contains("play/get_video"));
        assertTrue(player.jzDataSource.getCurrentUrl().endsWith("lesson=20101"));
    }

    @Test
    public void aReviewLikeCountsOncePerUser() {
        // User 7001 is signed in before the screen opens, so the like below can be looked up under
        // that id in the review's likers.
        SignedIn.as("7001");

        CourseDetailsActivity details = open("0", "201");
        details.findViewById(R.id.rb_evaluation).performClick();
        Waits.until(() -> details.findViewById(R.id.rv_course) != null
                && ((RecyclerView) details.findViewById(R.id.rv_course)).getChildCount() == 4);
        TextView digg = review(details, 0).findViewById(R.id.tv_digg);
        // The first review starts with two likes.
        assertEquals("赞 2", digg.getText().toString());

        digg.performClick();
        // One tap raises the count from 2 to 3 and adds 7001 to that review's likers in the
        // backend seed.
        Waits.until(() -> "赞 3".equals(((TextView) review(details, 0).findViewById(R.id.tv_digg)).getText().toString()));
        assertTrue(Backend.get().seed.getAsJsonArray("reviews").get(0).getAsJsonObject().getAsJsonArray("likers").toString().contains("7001"));
        ((TextView) review(details, 0).findViewById(R.id.tv_digg)).performClick();
        // The row is read again rather than through digg, and a second tap by the same user takes
        // the like back, so the count returns to 2 rather than reaching 4.
        Waits.until(() -> "赞 2".equals(((TextView) review(details, 0).findViewById(R.id.tv_digg)).getText().toString()));
    }

    /**
     * Builds CourseDetailsActivity from an intent carrying type, ID and an empty IMAGEVIEW extra,
     * the same keys that the store and package rows put in their intents.
     */
    private static CourseDetailsActivity open(String type, String id) {
        Intent intent = new Intent().putExtra("type", type).putExtra("ID", id).putExtra("IMAGEVIEW", "");
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().visible().get();
    }

    /** A review row; row 0 of the list is the scores header. */
    private static View review(CourseDetailsActivity details, int index) {
        // Adds one to skip the header, so index 0 is the first review.
        return ((RecyclerView) details.findViewById(R.id.rv_course)).getChildAt(index + 1);
    }

    private static String title(RecyclerView list, int index) {
        // Reads tv_title of a laid-out child, so index counts the views currently attached, not
        // adapter positions; callers wait for the rows before using it.
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_title)).getText().toString();
    }
}
