/*
 * Drives one long run of the app under Robolectric with native graphics, against Backend. Each
 * screen is built from the Intent that the previous screen started and read back through shadowOf.
 * Before each next step, the test waits either on Backend.get().calls or on view state. The steps
 * share state and must run in this order: the login made while buying supplies the only entry in
 * Backend's tokens, and the my-courses part reads that entry. shot() renders a window to a PNG
 * under the screenshot.dir system property (default target) and prints the window's visible texts.
 */
package com.drarovik.main.chaosw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovik.main.chaosw.mvp.view.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.mvp.view.activity.EvaluationActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicResultActivity;

import backend.Backend;
import backend.MyCourseRoutes;

import cn.jzvd.JZVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "Starts" the app as a new user, with the backend stand-in running: the launcher opens the exam
 * guide (target/screenshot-guide.png), the first exam is chosen, and the main screen comes up
 * (target/screenshot.png) on the course store; then the question-bank tab (screenshot-question.png)
 * and its first product (screenshot-product.png); the first class opens and plays its trial, with
 * its directory and reviews shown (screenshot-course-*.png); buying it signs the seed account in
 * and confirms an order, whose payment stays unpaid (screenshot-order.png), and my orders show it
 * pending and, once cancelled, cancelled (screenshot-orders*.png); then a paper is answered in
 * practice mode (screenshot-topic.png) with its result report (screenshot-result.png); a course
 * bought for that account under my courses (screenshot-my-courses.png), played, left and resumed
 * (screenshot-player.png), and rated (screenshot-rate.png). Prints the texts shown, and those of
 * the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreenshot {

    @Test
    public void launch() throws Exception {
        // Backend is started before any activity is built, because the waits below read its call
        // log and the screens load their data from it.
        Backend.start();
        // The launcher is only set up, never made visible; its sole use is the Intent it starts,
        // which is built as SelectEaxmActivity.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
        SelectEaxmActivity guide = Robolectric.buildActivity(SelectEaxmActivity.class, guideIntent).setup().visible().get();
        RecyclerView list = guide.findViewById(R.id.rv_test);
        // The exam list fills asynchronously. Clicking getChildAt(0) before any row exists would
        // call performClick on null.
        Waits.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // This condition is always true, so the wait only lets queued main-looper work run, such
        // as the redraw after the click, before the screenshot. The same idiom recurs below.
        Waits.until(() -> true);
        shot(guide, "screenshot-guide.png");
        guide.findViewById(R.id.btn_ok).performClick();

        // The MainActivity started by btn_ok carries the chosen exam, so this Intent must be used
        // instead of building MainActivity bare.
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().visible().get();
        // The test waits for both startup requests, so that any dialog they open already exists
        // when the shown dialogs are printed.
        Waits.until(() -> Backend.get().calls.contains("user/bullet") && Backend.get().calls.contains("version/check"));
        Waits.until(() -> true);
        // ShadowDialog.getShownDialogs returns every dialog shown so far in the test, including
        // ones already dismissed. Each dialog's decor view is printed with the DIALOG prefix.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            printTexts("DIALOG ", dialog.getWindow().getDecorView());
        }
        // The classes list is kept in a variable because the course step further down clicks its
        // first row again, after the product screen.
        RecyclerView classes = main.findViewById(R.id.rv_class);
        Waits.until(() -> classes.getChildCount() > 0);
        shot(main, "screenshot.png");

        // the question-bank tab, then its first product with the chapter bank
        main.findViewById(R.id.rb_question).performClick();
        // The question-bank tab loads through tkproduct/gettiku. Waiting for the call and then one
        // more looper pass lets rv_content bind its rows before the shot.
        Waits.until(() -> Backend.get().calls.contains("tkproduct/gettiku"));
        Waits.until(() -> true);
        shot(main, "screenshot-question.png");
        ((RecyclerView) main.findViewById(R.id.rv_content)).getChildAt(0).performClick();
        // The first product row started ProductDetailActivity. The screen loads its chapter bank
        // with tkproduct/knowledge, which is the call waited for next.
        Activity product = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        Waits.until(() -> Backend.get().calls.contains("tkproduct/knowledge"));
        Waits.until(() -> true);
        shot(product, "screenshot-product.png");
        // The main screen's class list is still laid out, so its first row can start
        // CourseDetailsActivity here.
        classes.getChildAt(0).performClick();
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        MyJZVideoPlayerStandard player = details.findViewById(R.id.videoplayer);
        // The trial plays on its own. The wait compares the player's public state field with
        // CURRENT_STATE_PLAYING, after which jzDataSource holds the URL being played.
        Waits.until(() -> player.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        System.out.println("PLAYING " + player.jzDataSource.getCurrentUrl());
        details.findViewById(R.id.rb_directory).performClick();
        Waits.until(() -> true);
        shot(details, "screenshot-course-directory.png");
        details.findViewById(R.id.rb_evaluation).performClick();
        // The reviews tab fetches course/get_review only when it is selected, so the test waits
        // for that call before drawing.
        Waits.until(() -> Backend.get().calls.contains("course/get_review"));
        Waits.until(() -> true);
        shot(details, "screenshot-course-reviews.png");

        // buying the class: the seed account signs in, the order is made and paid (it stays unpaid),
        // then it is cancelled from my orders
        details.findViewById(R.id.ll_apply).performClick();
        // With no one signed in, the confirm screen's first started Intent is the login screen. It
        // is kept as toLogin, because the result has to be handed back against that same Intent.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible().get();
        Intent toLogin = shadowOf(confirm).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().visible().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // On a successful login the login screen finishes itself, so isFinishing signals that the
        // session is stored.
        Waits.until(login::isFinishing);
        // Robolectric does not deliver activity results by itself. receiveResult gives confirm
        // RESULT_OK for toLogin, and confirm then shows its bottom bar (botton) once the order
        // data is in.
        shadowOf(confirm).receiveResult(toLogin, Activity.RESULT_OK, null);
        Waits.until(() -> confirm.findViewById(R.id.botton).getVisibility() == View.VISIBLE);
        // The first press creates the order. The button's label then changes to the one awaited
        // next, and the second press starts payment, which ends in a toast.
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> "立即支付".equals(((TextView) confirm.findViewById(R.id.btn_confirm_pay)).getText().toString()));
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        shot(confirm, "screenshot-order.png");
        // MyOrderActivity is built without an Intent and lists the signed-in account's orders.
        // Only a row for a pending order has tv_cancel, so the wait ends once that row is bound.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().visible().get();
        Waits.until(() -> orders.findViewById(R.id.tv_cancel) != null);
        shot(orders, "screenshot-orders.png");
        orders.findViewById(R.id.tv_cancel).performClick();
        // After the cancel, no row has tv_cancel any more. Page 2 of the pager is then selected,
        // and the test waits for its rows, which carry tv_sn.
        Waits.until(() -> orders.findViewById(R.id.tv_cancel) == null);
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        Waits.until(() -> orders.findViewById(R.id.tv_sn) != null);
        shot(orders, "screenshot-orders-cancelled.png");

        // a paper opened as a bought product opens it, answered in practice mode and handed in:
        // the question screen and the result report
        Activity paper = Robolectric.buildActivity(PaperDetailActivity.class, new Intent().putExtra("id", "5101")).setup().visible().get();
        // The paper detail loads through paper/detail. Tapping practice mode before that load
        // would start nothing.
        Waits.until(() -> Backend.get().calls.contains("paper/detail"));
        Waits.until(() -> true);
        paper.findViewById(R.id.tv_practice_mode).performClick();
        Activity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(paper).getNextStartedActivity()).setup().visible().get();
        Waits.until(() -> Backend.get().calls.contains("paper/getInfo"));
        // Options are found by tag. findViewWithTag("A") returns the first match in the pager's
        // tree, which is the option A on the page laid out first.
        Waits.until(() -> topic.findViewById(R.id.pager).findViewWithTag("A") != null);
        topic.findViewById(R.id.pager).findViewWithTag("A").performClick();
        Waits.until(() -> true);
        shot(topic, "screenshot-topic.png");
        topic.findViewById(R.id.ll_submit).performClick();
        // Handing in opens a confirm dialog. Clicking its dialog_sure button is what submits the
        // answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // peekNextStartedActivity leaves the Intent queued, so the next line can still take it
        // with getNextStartedActivity.
        Waits.until(() -> shadowOf(topic).peekNextStartedActivity() != null);
        Activity result = Robolectric.buildActivity(TopicResultActivity.class, shadowOf(topic).getNextStartedActivity()).setup().visible().get();
        Waits.until(() -> true);
        shot(result, "screenshot-result.png");

        // a course bought for the seed account (nothing is sold here): it opens from my courses and
        // plays; left after a minute, it comes back at that point; then it is rated
        Backend.User seedUser = Backend.get().tokens.values().iterator().next();
        // The purchase is recorded directly on the backend side, so no order screens are involved
        // in this step.
        MyCourseRoutes.buy(seedUser, "class", "201");
        Activity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().visible().get();
        RecyclerView courses = mine.findViewById(R.id.rv_my_course);
        Waits.until(() -> courses.getChildCount() == 1 && courses.getChildAt(0).findViewById(R.id.tv_title) != null);
        shot(mine, "screenshot-my-courses.png");
        courses.getChildAt(0).performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        // The controller is kept rather than just the activity, so that the test can drive the
        // screen's lifecycle.
        ActivityController<MyCoursePlayActivity> course = Robolectric.buildActivity(MyCoursePlayActivity.class, play).setup().visible();
        Waits.until(() -> ((JZVideoPlayer) course.get().findViewById(R.id.videoplayer)).state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // Advancing the main looper's clock by 60 seconds lets the playing screen run a minute of
        // timed work before it is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Walking through pause, stop and destroy is the path on which the play screen saves its
        // progress. That progress appears in seedUser.data under class_records.
        course.pause().stop().destroy();
        Waits.until(() -> seedUser.data.containsKey("class_records"));
        // The same play Intent is used again, so the new screen opens the same class and picks up
        // the saved record.
        MyCoursePlayActivity again = Robolectric.buildActivity(MyCoursePlayActivity.class, play).setup().visible().get();
        MyJZVideoPlayerStandard resumed = again.findViewById(R.id.videoplayer);
        Waits.until(() -> resumed.state == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // getCurrentPosition is in milliseconds. Integer division gives whole seconds, so 60500 ms
        // prints as 60 s.
        System.out.println("RESUMED AT " + resumed.getCurrentPosition() / 1000 + " s");
        shot(again, "screenshot-player.png");
        again.findViewById(R.id.tv_evaluation).performClick();
        // The rating screen is started for a result, so the test reads it through
        // getNextStartedActivityForResult and takes its intent.
        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class, shadowOf(again).getNextStartedActivityForResult().intent).setup().visible().get();
        ((TextView) rate.findViewById(R.id.et_evaluation)).setText("讲得清楚，重点突出");
        ((StarBar) rate.findViewById(R.id.ratingBar1)).setStarMark(5);
        ((StarBar) rate.findViewById(R.id.ratingBar2)).setStarMark(4);
        shot(rate, "screenshot-rate.png");
        rate.findViewById(R.id.bt_evaluation).performClick();
        // A successful submission finishes the rating screen, which is the last step the test
        // waits for.
        Waits.until(rate::isFinishing);
    }

    /**
     * Draws the window's decor view at its laid-out size. Bitmap.createBitmap throws when the
     * width or height is 0, so this must only be called on a visible, laid-out activity. At the
     * configured 360x640 dp and xhdpi (scale 2), the decor measures 720x1280 px.
     */
    private static void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile ensures that getParentFile is not null for a relative directory, and
        // mkdirs creates that directory on the first shot.
        File out = new File(System.getProperty("screenshot.dir", "target"), name).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, and the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("SCREENSHOT " + out + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        printTexts("TEXT ", decor);
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
     * subtree. Buttons and EditTexts are TextViews, so their non-empty labels and typed text are
     * printed too.
     */
    private static void printTexts(String prefix, View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(prefix + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(prefix, g.getChildAt(i));
        }
    }
}
