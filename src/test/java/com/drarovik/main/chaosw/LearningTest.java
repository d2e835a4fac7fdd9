/*
 * Tests the learning screens (wrong questions, favourites, answer records, class records and my
 * question banks) against Backend, for a user obtained before each test. Most tests first answer
 * paper 5101 through the practice screen, then open a list screen and compare its rows with the
 * contents of user.data. The class-record tests instead write records into user.data directly.
 * openPaper opens the detail, enters practice mode and waits for question 1 of 3; answerPaper then
 * answers and hands in. open builds any activity from an Intent after retargeting it to that
 * activity.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.click;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.ClassRecordcActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.view.activity.WrongRecordActivity;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Learning tab, my question banks, favourites, the wrong-question book and the records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class LearningTest {
    /**
     * This is the same Backend.User that the backend updates, so the tests both seed its data map
     * and assert on it.
     */
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        // setUp runs before each test, so every test starts from the user returned by
        // SignedIn.user().
        user = SignedIn.user();
    }

    @Test
    public void learningTabShowsTheAnsweredPaper() {
        answerPaper();
        // MainPresenter.INDEX set to 0 opens the main screen on the tab that holds rv_question.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainPresenter.INDEX, 0)).setup().visible().get();
        RecyclerView questions = main.findViewById(R.id.rv_question);
        // The test waits for exactly one row and for that row to be bound, since a row's tv_name
        // can be missing until binding.
        Waits.until(() -> questions.getChildCount() == 1 && questions.findViewById(R.id.tv_name) != null);
        assertEquals("建设工程经济真题", text(questions, R.id.tv_name));
        // Only the first of the paper's three questions was answered right, which gives the 1/3
        // shown.
        assertEquals("答对 1/3", text(questions, R.id.tv_right));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty2).getVisibility());
        // The wrong-question entry starts WrongRecordActivity; the test checks this by the started
        // component's class name.
        click(main, R.id.ll_wrong_topic);
        assertEquals(WrongRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learningRecordListsTheAnsweredPaper() {
        answerPaper();
        SubmitActivity submit = Robolectric.buildActivity(SubmitActivity.class).setup().visible().get();
        RecyclerView list = submit.findViewById(R.id.rv);
        // The check on tv_source waits for the row to be bound, not merely added to the list.
        Waits.until(() -> list.getChildCount() == 1 && list.findViewById(R.id.tv_source) != null);
        assertEquals("试卷", text(list, R.id.tv_source));
    }

    @Test
    public void myQuestionBanksCountTheAnswers() {
        answerPaper();
        // A second bank is bought, so the list has two rows. The first row shows a validity text,
        // and the second shows the label for an unbought bank.
        SignedIn.buys("tiku", "101");
        MyQuestionBankActivity banks = Robolectric.buildActivity(MyQuestionBankActivity.class).setup().visible().get();
        RecyclerView list = banks.findViewById(R.id.rv_question);
        Waits.until(() -> list.getChildCount() == 2);
        // The correct count is rendered over two lines, which is why the expected text contains a
        // newline.
        assertEquals("做对\n1题", ((TextView) banks.findViewById(R.id.tv_correct)).getText().toString());
        assertTrue(text(list.getChildAt(0), R.id.tv_price).startsWith("有效期至 "));
        assertEquals("未购买", text(list.getChildAt(1), R.id.tv_price));
    }

    @Test
    public void favouriteAddedInTheEngineIsListed() {
        TopicActivity topic = openPaper();
        topic.findViewById(R.id.ll_collection).performClick();
        // The label change is the only sign, on this screen, that the favourite request succeeded.
        Waits.until(() -> ((TextView) topic.findViewById(R.id.tv_collection)).getText().toString().equals("已收藏"));
        // The mode extra set to 5 opens TopicListActivity as the favourites list.
        TopicListActivity favourites = open(TopicListActivity.class, new Intent().putExtra("mode", 5));
        RecyclerView list = favourites.findViewById(R.id.rv_content);
        Waits.until(() -> list.getChildCount() == 1 && list.findViewById(R.id.tv_score) != null);
        // In this list, tv_score holds the question type, not a score.
        assertEquals("单选题", text(list, R.id.tv_score));
        list.getChildAt(0).performClick();
        TopicActivity review = open(TopicActivity.class, shadowOf(favourites).getNextStartedActivity());
        // The reopened question shows the favourited label again, so the state comes from the
        // backend and not from the earlier screen.
        assertEquals("已收藏", ((TextView) review.findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void wrongAnswersAreListedByTypeAndRemoved() {
        answerPaper();
        WrongRecordActivity wrong = open(WrongRecordActivity.class, new Intent());
        RecyclerView types = wrong.findViewById(R.id.rv_content);
        // answerPaper leaves one single-choice and one multiple-choice question wrong. The list
        // therefore shows two type rows, with the single-choice row first.
        Waits.until(() -> types.getChildCount() == 2);
        assertEquals("单选题", text(types.getChildAt(0), R.id.tv_name));
        types.getChildAt(0).performClick();
        TopicListActivity list = open(TopicListActivity.class, shadowOf(wrong).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.rv_content);
        Waits.until(() -> rows.getChildCount() == 1 && rows.findViewById(R.id.tv_score) != null);
        rows.getChildAt(0).performClick();
        TopicActivity review = open(TopicActivity.class, shadowOf(list).getNextStartedActivity());
        // Deleting from the review screen finishes that screen.
        review.findViewById(R.id.ll_del).performClick();
        Waits.until(review::isFinishing);
        // Two wrong items existed and one was deleted, so the remaining one is the multiple-choice
        // question.
        assertEquals(1, ((Map<?, ?>) user.data.get("wrong_items")).size());
    }

    @Test
    public void answerRecordIsListedAndDeleted() {
        answerPaper();
        TopicRecordActivity records = open(TopicRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rv_content);
        // The wait uses the adapter count and isNetWork because the first row has no tv_name until
        // the mode toggled by tv_title_right is on.
        Waits.until(() -> list.getAdapter().getItemCount() == 1 && !records.isNetWork);
        assertEquals(null, list.getChildAt(0).findViewById(R.id.tv_name));
        click(records, R.id.tv_title_right);
        Waits.until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("建设工程经济真题", text(list, R.id.tv_name));
        // tv_back_right turns on selection. Clicking the only row selects it, and the select-all
        // control then changes to the label asserted next.
        click(records, R.id.tv_back_right);
        list.getChildAt(0).performClick();
        assertEquals("反选", ((TextView) records.findViewById(R.id.tv_allcheck)).getText().toString());
        click(records, R.id.btn_del);
        // The deletion empties the submissions list held in user.data. The test then waits for the
        // row to return to the layout without tv_name.
        Waits.until(() -> ((List<?>) user.data.get("submissions")).isEmpty());
        Waits.until(() -> list.getChildAt(0).findViewById(R.id.tv_name) == null);
    }

    @Test
    public void classRecordsAreListedAndDeleted() {
        // The returned list is the same object stored in user.data, so its size shows the
        // backend's deletion directly.
        List<Object> classes = classRecords(7, 9);
        ClassRecordcActivity activity = open(ClassRecordcActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        Waits.until(() -> list.getChildCount() == 2);
        activity.findViewById(R.id.tv_back_right).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_del).performClick();
        Waits.until(() -> classes.size() == 1 && list.getChildCount() == 1);
        // The first row (class 7) is deleted, so the only class left is 9.
        assertEquals("工程经济精讲班9", text(list, R.id.tv_name));
    }

    @Test
    public void aFailedLoadOfMoreClassRecordsIsToldAndAskedForAgain() {
        // With six records, the first load shows five. The sixth can only arrive through load
        // more, and that request is made to fail once.
        classRecords(1, 2, 3, 4, 5, 6);
        ClassRecordcActivity activity = open(ClassRecordcActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        Waits.until(() -> list.getAdapter().getItemCount() == 5);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // failsOnce makes only the next mycourse/classes request fail. After the toast, the second
        // autoLoadMore loads the sixth record.
        SignedIn.failsOnce("mycourse/classes");
        refresh.autoLoadMore();
        // The test also waits for the loading state to end, because autoLoadMore only starts a new
        // load when none is running.
        Waits.until(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading());
        refresh.autoLoadMore();
        Waits.until(() -> list.getAdapter().getItemCount() == 6);
    }

    /** The user's class records, as the player leaves them, for these classes. */
    private List<Object> classRecords(int... ids) {
        // LinkedHashMap keeps the fields in insertion order. The list is both stored in user.data
        // and returned, so the caller can watch the backend change it.
        List<Object> classes = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("class_id", id);
            record.put("product_name", "工程经济精讲班" + id);
            record.put("last_lesson_name", "第一讲");
            record.put("rate", "30%");
            classes.add(record);
        }
        user.data.put("class_records", classes);
        return classes;
    }

    /** Answers paper 5101 (single A, single C, multiple AB) with only its first question right. */
    private void answerPaper() {
        TopicActivity topic = openPaper();
        ((ViewPager) topic.findViewById(R.id.pager)).findViewWithTag(0).findViewWithTag("A").performClick();
        click(topic, R.id.ll_submit);
        // Handing in opens a confirm dialog, and only its dialog_sure button submits the answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The backend stores a submission once the paper is handed in; the test waits for that
        // before any screen reads it.
        Waits.until(() -> user.data.containsKey("submissions"));
    }

    private static TopicActivity openPaper() {
        PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, new Intent().putExtra("id", "5101")).setup().visible().get();
        // The practice-mode button is clicked only after the paper's name is bound, that is, once
        // its detail has loaded.
        Waits.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("建设工程经济真题"));
        click(detail, R.id.tv_practice_mode);
        TopicActivity topic = open(TopicActivity.class, shadowOf(detail).getNextStartedActivity());
        Waits.until(() -> text(topic.getWindow().getDecorView(), R.id.tv_number).equals("1/3"));
        return topic;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass with the application context replaces any component already on the Intent, so
        // an empty Intent also opens the given type.
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }
}
