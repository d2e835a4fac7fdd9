/*
 * Drives the app's start through Robolectric against the Backend that setUp starts before each
 * test. The first test follows a fresh start: MainActivity finishes at once and starts the exam
 * picker, the chosen exam is stored and handed to a new MainActivity, which shows the terms dialog
 * and, once they are agreed to, an advert dialog. The other tests store an exam and the agreement
 * flag before building MainActivity, then check the update dialog, switching the exam from the
 * title, and that the switch survives a restart. Backend answers arrive on the main looper, so
 * every wait goes through Waits.until.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, the exam guide on first start, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Screens built after this point get their answers from Backend.get().seed, which some
        // tests edit before opening a screen.
        Backend.start();
    }

    @Test
    public void firstStartShowsGuideThenTheMainScreen() {
        // No exam is stored yet, so MainActivity finishes during setup instead of showing the main
        // screen.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SelectEaxmActivity.class.getName(), guideIntent.getComponent().getClassName());

        SelectEaxmActivity guide = Robolectric.buildActivity(SelectEaxmActivity.class, guideIntent).setup().visible().get();
        RecyclerView list = guide.findViewById(R.id.rv_test);
        // The list is filled by a backend answer; waiting for both the adapter count and three
        // laid-out children is needed because getChildAt below reads the row views.
        Waits.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("二级建造师", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the second row and then btn_ok stores that exam, which the next line checks as
        // id "2".
        list.getChildAt(1).performClick();
        guide.findViewById(R.id.btn_ok).performClick();
        assertEquals("2", UserDaoHelper.getExamId());
        assertTrue(guide.isFinishing());
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The default of -1 makes a missing INDEX extra fail this check instead of passing as 0.
        assertEquals(1, mainIntent.getIntExtra(MainPresenter.INDEX, -1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().visible().get();
        assertFalse(main.isFinishing());
        // The terms dialog is read right after this wait, so the wait covers both the loaded exam
        // list and an AlertDialog being shown.
        Waits.until(() -> main.getMvpPresenter().getExams().size() == 3 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(android.R.id.message)).getText().toString().contains("隐私政策"));
        // Agreeing sets ISAGREESYSTEMCONFIG; after that the latest dialog is the advert,
        // identified by its alertTitle.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> SharedPrefUtil.getInstance().getBool("ISAGREESYSTEMCONFIG", false));
        AlertDialog advert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新课上线", ((TextView) advert.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(1, main.getCurrentTab());
    }

    @Test
    public void agreedTermsStayHiddenAndANewerForcedVersionCannotBeDismissed() {
        // With an exam and the agreement stored, the guide and the terms are skipped; version 200
        // with force true in the seed triggers the update dialog.
        UserDaoHelper.savaExam("1", "一级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
        Backend.get().seed.getAsJsonObject("version").addProperty("version", "200");
        Backend.get().seed.getAsJsonObject("version").addProperty("force", true);

        Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Waiting for the user/bullet call as well gives the start-up requests time to run, so the
        // missing terms dialog below is checked only after it had its chance to appear.
        Waits.until(() -> titles().contains("发现新版本") && Backend.get().calls.contains("user/bullet"));
        assertFalse(titles().contains("用户协议与隐私政策"));
        // Only the update dialog must be non-cancelable; other shown dialogs are not checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (title(dialog).equals("发现新版本")) assertFalse(shadowOf(dialog).isCancelable());
        }
    }

    private static String title(Dialog dialog) {
        TextView title = dialog.findViewById(R.id.alertTitle);
        // A dialog without an alertTitle view yields an empty title instead of a
        // NullPointerException.
        return title == null ? "" : title.getText().toString();
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) titles.add(title(dialog));
        return titles;
    }

    @Test
    public void anotherExamPickedFromTheTitleReloadsTheStoreAndTheQuestionBankAndIsKept() {
        UserDaoHelper.savaExam("1", "一级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
        // INDEX 2 opens the third tab, whose rv_content shows two products for exam 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainPresenter.INDEX, 2)).setup().visible().get();
        RecyclerView products = main.findViewById(R.id.rv_content);
        Waits.until(() -> products.getChildCount() == 2 && main.getMvpPresenter().getExams().size() == 3);
        Screens.click(main, R.id.rb_course);
        RecyclerView subjects = main.findViewById(R.id.rv_subject);
        Waits.until(() -> subjects.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.tv_test).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The new exam has a single subject, so the course tab's list shrinks from two rows to
        // one.
        Waits.until(() -> subjects.getAdapter().getItemCount() == 1 && subjects.getChildCount() == 1);
        assertEquals("执业药师", Screens.text(main, R.id.tv_test));
        assertEquals("药学专业知识（一）", Screens.text(subjects.getChildAt(0), R.id.tv_name));
        Screens.click(main, R.id.rb_question);
        // The question tab reloads for the new exam and subject; waiting for tv_name avoids
        // reading a row that is not yet bound.
        Waits.until(() -> products.getChildCount() == 1 && products.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("执业药师·药学专业知识（一）题库", Screens.text(products.getChildAt(0), R.id.tv_name));

        // A MainActivity built without extras must read the exam from storage, which shows the
        // switch was kept.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals("执业药师", Screens.text(restarted, R.id.tv_test));
    }
}
