/*
 * Exercises the question screens with the account SignedIn.user creates before each test, which
 * starts the backend, stores exam 1 and registers a user whose data and reports maps receive what
 * the app sends. Most tests start from openPaper, which opens paper 5101's detail, taps a mode
 * button and builds the TopicActivity it starts; choose and page then find option views and
 * question pages by their view tags. Screens.next and Screens.open carry each started intent into
 * the following activity. Other tests call TopicUtil, AudioPlayService and App's private readCache
 * directly, and the h1280dp qualifier gives a tall screen for lists whose child counts are
 * checked.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.click;
import static com.drarovik.main.chaosw.Screens.next;
import static com.drarovik.main.chaosw.Screens.open;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.event.PlayProgressEvent;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.view.activity.ErrorCorrectionActivity;
import com.drarovik.main.chaosw.mvp.view.activity.FeedBackResultActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicSheetActivity;
import com.drarovik.main.chaosw.service.AudioPlayService;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.drarovik.main.chaosw.topic.TopicUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.google.gson.Gson;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Answering questions, the answer sheet, error reports, papers and their result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class TopicTest {
    /**
     * Filled in setUp; the backend stores this account's submissions in user.data and its error
     * reports in user.reports.
     */
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        user = SignedIn.user();
    }

    @Test
    public void submittedPaperShowsTheGradeAndReviewsTheWrongAnswers() {
        TopicActivity topic = openPaper(R.id.tv_practice_mode).get();
        choose(topic, 0, "A");
        click(topic, R.id.ib_right);
        choose(topic, 1, "B");
        // Practice mode shows the ll_answer part of a page as soon as an option is chosen.
        assertEquals(View.VISIBLE, page(topic, 1).findViewById(R.id.ll_answer).getVisibility());
        click(topic, R.id.ib_right);
        // Tapping B and then A on the multiple question builds AB, its right answer; with A right
        // on the first question and B wrong on the second that makes two right and one wrong.
        choose(topic, 2, "B");
        choose(topic, 2, "A");
        click(topic, R.id.ll_submit);
        // Submitting asks for confirmation; dialog_sure sends the paper and opens the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();

        TopicResultActivity result = open(TopicResultActivity.class, next(topic));
        RecyclerView report = result.findViewById(R.id.rv_content);
        assertEquals("做对2题", text(report, R.id.tv_correct));
        assertEquals("做错1题", text(report, R.id.tv_worng));
        assertEquals("3分", text(report, R.id.tv_ranking_max));
        assertEquals("1/1", text(report, R.id.tv_ranking_list));
        // The backend keeps the submitted score as a number, so it compares as the double 3.0.
        List<?> submissions = (List<?>) user.data.get("submissions");
        assertEquals(3.0, ((Map<?, ?>) submissions.get(0)).get("score"));
        // The recommended course sits at the end of the report, so the list is scrolled there and
        // waited on until its btn_buy row is bound.
        report.scrollToPosition(report.getAdapter().getItemCount() - 1);
        Waits.until(() -> report.findViewById(R.id.btn_buy) != null);
        assertEquals("建设工程经济精讲班", text((View) report.findViewById(R.id.btn_buy).getParent(), R.id.tv_name));

        click(result, R.id.sbt_check_error);
        // Checking errors opens a review holding only the one wrong question, hence 1/1 and the
        // hidden submit bar.
        TopicActivity review = open(TopicActivity.class, shadowOf(result).getNextStartedActivity());
        assertEquals("1/1", text(review.getWindow().getDecorView(), R.id.tv_number));
        assertEquals("正确答案：C    你的答案：B", text(page(review, 0), R.id.tv_answer));
        assertEquals(View.GONE, review.findViewById(R.id.ll_submit).getVisibility());
        // Built with no intent and an empty saved Bundle, the result screen still lists one
        // tv_index cell per question of the submitted paper.
        TopicResultActivity recreated = Robolectric.buildActivity(TopicResultActivity.class).setup(new Bundle()).visible().get();
        RecyclerView sheet = recreated.findViewById(R.id.rv_content);
        int cells = 0;
        // Only rows holding tv_index are counted, since the report list also has rows of other
        // kinds.
        for (int i = 0; i < sheet.getChildCount(); i++) if (sheet.getChildAt(i).findViewById(R.id.tv_index) != null) cells++;
        assertEquals(3, cells);
    }

    @Test
    public void theAudioServiceReportsProgressAgainWhenReplayedAfterAPause() throws Exception {
        String url = "http://localhost/audio/1.mp3";
        // The URL is given a 60-second media info so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioPlayService.MyBinder audio = (AudioPlayService.MyBinder) Robolectric.setupService(AudioPlayService.class).onBind(null);
        Progress progress = new Progress();
        // Registered before playback starts so the first progress event cannot be missed.
        EventBus.getDefault().register(progress);
        audio.setAudioResource(url, 0);
        Waits.until(() -> !progress.events.isEmpty());
        audio.pauseMusic();
        Thread.sleep(1100); // the first play's progress thread looks once a second, then ends
        // Events from the first play are dropped, so the following wait passes only on progress
        // sent after rePlayAudio.
        progress.events.clear();
        audio.rePlayAudio();
        Waits.until(() -> !progress.events.isEmpty());
        EventBus.getDefault().unregister(progress);
    }

    /** The audio service's progress events, as the question screen's audio bar receives them. */
    public static class Progress {
        /**
         * A CopyOnWriteArrayList, because events are added on the service's progress thread while
         * the test thread reads and clears the list.
         */
        final List<PlayProgressEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(PlayProgressEvent event) {
            // Other messages of PlayProgressEvent are ignored; only "progress" ones count.
            if ("progress".equals(event.message)) events.add(event);
        }
    }

    @Test
    public void answerSheetMovesToTheTappedQuestion() {
        // Product 101 of subject 11, passed with buy true so that its chapters can be opened.
        ProductInfoBean info = new Gson().fromJson("{\"id\":\"101\",\"subject_id\":\"11\",\"name\":\"建设工程经济题库\"}", ProductInfoBean.class);
        Intent intent = new Intent().putExtra("product_info", info).putExtra("buy", true);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible().get();
        View chapters = product.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = chapters.findViewById(R.id.rv_content);
        // The chapter fragment's list loads from the backend; its second row opens a
        // three-question exercise.
        Waits.until(() -> list.getChildCount() == 6);
        list.getChildAt(1).performClick();
        TopicActivity topic = open(TopicActivity.class, next(product));
        Waits.until(() -> text(topic.getWindow().getDecorView(), R.id.tv_number).equals("1/3"));
        choose(topic, 0, "A");

        click(topic, R.id.ll_sheet);
        TopicSheetActivity sheet = open(TopicSheetActivity.class, next(topic));
        // After one question is answered, the sheet's legend shows the answered label in tv_two.
        assertEquals("已做", ((TextView) sheet.findViewById(R.id.tv_two)).getText().toString());
        RecyclerView cells = sheet.findViewById(R.id.rv_sheet);
        assertEquals(3, cells.getChildCount());
        // Tapping the third cell finishes the sheet and moves the question screen to question 3 of
        // 3.
        cells.getChildAt(2).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals("3/3", text(topic.getWindow().getDecorView(), R.id.tv_number));
        // The third question is a fill-in, so its page shows the et_answer field instead of
        // options.
        assertEquals(View.VISIBLE, page(topic, 2).findViewById(R.id.et_answer).getVisibility());

        ((EditText) page(topic, 2).findViewById(R.id.et_answer)).setText("\"1200\"元");
        click(topic, R.id.ll_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The submission is stored by the backend asynchronously, so the test waits for it before
        // reading user.data.
        Waits.until(() -> user.data.containsKey("submissions"));
        List<?> answers = (List<?>) ((Map<?, ?>) ((List<?>) user.data.get("submissions")).get(0)).get("sheet");
        // The typed text, quotes included, reaches the backend unchanged as the third entry of the
        // sent sheet.
        assertEquals("\"1200\"元", ((Map<?, ?>) answers.get(2)).get("answer"));
    }

    @Test
    public void errorReportSendsItsTypeTextAndPicture() throws Exception {
        TopicActivity topic = openPaper(R.id.tv_practice_mode).get();
        // The report is made on the second question, whose id the backend later receives as 51012.
        click(topic, R.id.ib_right);
        click(topic, R.id.sbtn_error_correction);
        ErrorCorrectionActivity report = open(ErrorCorrectionActivity.class, next(topic));
        // Permissions are granted before the image slot is tapped, so the picture can be picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // rb_answer is the answer-error type, sent as feedbacktype 2 and listed back as such
        // below.
        report.findViewById(R.id.rb_answer).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("答案应为C");
        RecyclerView images = report.findViewById(R.id.rv_images);
        // The first image slot opens a dialog whose tv_phone option starts a pick with
        // ACTION_GET_CONTENT.
        images.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();

        // A real 64 by 64 PNG is written so the uploaded bytes can be compared with the file's
        // length.
        File picture = new File(report.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Handing the file URI back as the pick's result adds the picture, after which the image
        // list holds two items.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Waits.until(() -> images.getAdapter().getItemCount() == 2);
        click(report, R.id.tv_sure);
        // The report screen finishes only once sending is done, so the backend's reports are read
        // after this wait.
        Waits.until(report::isFinishing);

        Map<?, ?> sent = user.reports.get(0);
        assertEquals(2, sent.get("feedbacktype"));
        assertEquals("答案应为C", sent.get("feedbackcontent"));
        assertEquals("51012", ((com.google.gson.JsonObject) sent.get("item")).get("id").getAsString());
        assertEquals(picture.length(), ((byte[]) ((List<?>) sent.get("images")).get(0)).length);
        // The feedback list loads the same report from the backend and names its type.
        FeedBackResultActivity results = Robolectric.buildActivity(FeedBackResultActivity.class).setup().visible().get();
        RecyclerView listed = results.findViewById(R.id.rv_content);
        Waits.until(() -> listed.getChildCount() == 1 && listed.getChildAt(0).findViewById(R.id.tv_type) != null);
        assertEquals("错误类型：答案错误", text(listed.getChildAt(0), R.id.tv_type));
    }

    @Test
    public void timedExamIsHandedInWhenTheTimeRunsOut() {
        // Shortening the paper to one minute lets the main looper's clock, not real time, run out
        // the exam.
        Backend.get().seed.getAsJsonArray("papers").get(2).getAsJsonObject().addProperty("time", 1); // 5101 takes a minute
        TopicActivity topic = openPaper(R.id.tv_exam_mode).get();
        choose(topic, 0, "A");
        // Exam mode keeps the answer hidden after a choice.
        assertEquals(View.GONE, page(topic, 0).findViewById(R.id.ll_answer).getVisibility());
        // At 58 seconds nothing has been handed in; two more seconds pass the one-minute limit and
        // start the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertNull(shadowOf(topic).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TopicResultActivity result = open(TopicResultActivity.class, next(topic));
        RecyclerView report = result.findViewById(R.id.rv_content);
        CircleProgress score = report.findViewById(R.id.progress);
        // One point of four: the first question was answered right and the other two, left blank,
        // count as wrong.
        assertEquals(1, score.getProgress());
        assertEquals(4, score.getMax());
        assertEquals("做错2题", text(report, R.id.tv_worng));
    }

    @Test
    public void judgesSingleMultipleAndFillAnswers() {
        TopicBean single = bean(1, "B", "1");
        // Answers match regardless of case, and a right single answer scores the full "1".
        assertTrue(answer(single, "b"));
        assertEquals("1", single.getUser_score());
        assertFalse(answer(single, "A"));
        assertEquals("0", single.getUser_score());
        // An empty answer is never right.
        assertFalse(answer(single, ""));

        TopicBean multiple = bean(TopicUtil.MULTIPLE, "ACD", "2");
        multiple.setMin("0.5");
        // A multiple answer matches regardless of letter order and scores the full "2".
        assertTrue(answer(multiple, "DCA"));
        assertEquals("2", multiple.getUser_score());
        // A subset of the right keys is judged wrong but earns the min of "0.5"; any wrong key, as
        // B in AB, scores "0".
        assertFalse(answer(multiple, "AC"));
        assertEquals("0.5", multiple.getUser_score());
        assertFalse(answer(multiple, "AB"));
        assertEquals("0", multiple.getUser_score());
        // Toggling A into CD and then D out gives AC, so toggle adds a missing key, removes a
        // present one and keeps the letters in order.
        assertEquals("AC", TopicUtil.toggle(TopicUtil.toggle("CD", "A"), "D"));

        // Type 4 fill answers ignore spaces, both around and inside the text.
        assertTrue(answer(bean(4, "净收益", "1"), " 净 收益 "));
        assertFalse(answer(bean(4, "1200", "1"), "1000"));
    }

    @Test
    public void reviewModesShowAnswersAndAnsweringModesAskThem() {
        // Modes 4, 5, 7, 8 and 13 show answers; 0, 1, 10, 11 and 12 ask for them.
        for (int mode : new int[]{4, 5, 7, 8, 13}) assertTrue(TopicUtil.isAnswerMode(mode));
        for (int mode : new int[]{0, 1, 10, 11, 12}) assertFalse(TopicUtil.isAnswerMode(mode));
    }

    @Test
    public void appRestoresTheSessionTheQuestionScreenSaved() throws Exception {
        ActivityController<TopicActivity> controller = openPaper(R.id.tv_exam_mode);
        choose(controller.get(), 0, "C");
        // Saving state writes the session under TopicActivity.TOPICCACHE, which readCache later
        // reads.
        controller.saveInstanceState(new Bundle());

        // Clearing the holder makes the checks below depend on what readCache restores.
        TopicClient.holder = null;
        // readCache is private, so it is called by reflection on the running application.
        Method readCache = App.class.getDeclaredMethod("readCache");
        readCache.setAccessible(true);
        readCache.invoke(RuntimeEnvironment.getApplication());
        assertEquals("C", TopicClient.getInstance().getTopic().get(0).getUser_answer());
        assertEquals("paper/submit", TopicClient.getInstance().getSubmit_url());
        assertEquals("5101", TopicClient.getInstance().getPam().get("paperId"));
        // Once read, the cached session is removed from the preferences.
        assertNull(SharedPrefUtil.getInstance().getString(TopicActivity.TOPICCACHE, null));
    }

    private static TopicBean bean(int type, String answer, String score) {
        TopicBean bean = new TopicBean();
        bean.setType(type);
        bean.setAnswer(answer);
        bean.setScore(score);
        return bean;
    }

    /**
     * TopicUtil.judge also writes user_score on the bean, which the judging test reads after each
     * call.
     */
    private static boolean answer(TopicBean bean, String answer) {
        bean.setUser_answer(answer);
        return TopicUtil.judge(bean);
    }

    /** A bought paper's detail (5101: single A, single C, multiple AB) and the question screen its button opens. */
    private static ActivityController<TopicActivity> openPaper(int button) {
        PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, new Intent().putExtra("id", "5101")).setup().get();
        // The mode buttons are tapped only after the paper's name has loaded from the backend.
        Waits.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("建设工程经济真题"));
        click(detail, button);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity so a test can save its state.
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class, intent).setup().visible();
        Waits.until(() -> text(controller.get().getWindow().getDecorView(), R.id.tv_number).equals("1/3"));
        return controller;
    }

    /** Taps an option of a question's page. */
    private static void choose(TopicActivity topic, int index, String key) {
        // Each option view is tagged with its key, as "A".
        page(topic, index).findViewWithTag(key).performClick();
    }

    private static View page(TopicActivity topic, int index) {
        // Each question page inside the pager is tagged with its index.
        return ((ViewPager) topic.findViewById(R.id.pager)).findViewWithTag(index);
    }
}
