/*
 * Robolectric tests, run with a 1280dp screen height, that drive the assessment, paper and history
 * screens. They use the Screens helpers to click, read text and open each started intent as the
 * next screen. setUp signs a user in through SignedIn. The tests buy a bank with SignedIn.buys and
 * wait for each screen to load before acting. They then check both what the screens show and the
 * records the Backend keeps in the user's data map.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.click;
import static com.drarovik.main.chaosw.Screens.next;
import static com.drarovik.main.chaosw.Screens.open;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MeasurementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OfflineQuestionActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PhaseMeasurementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ReviewHistoryActivity;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Smart and phase assessments, their history, and papers kept offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AssessTest {
    /**
     * The signed-in Backend user; tests read its data map for the assessments list and the
     * assessed flag.
     */
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts signed in with no bank bought.
        user = SignedIn.user();
    }

    @Test
    public void firstAssessmentOfABoughtBankGivesItsResultAndShowsInTheHistory() {
        // Buys product 101 of kind tiku before the assessment screen opens, so its buy dialog is
        // not shown.
        SignedIn.buys("tiku", "101");
        MeasurementActivity measurement = pickSubject(MeasurementActivity.FIRST);
        click(measurement, R.id.btn_first);
        // next(measurement) is the intent the assessment screen started; open builds the question
        // screen from it.
        TopicActivity topic = open(TopicActivity.class, next(measurement));
        // The counter reads 1/20 only once the twenty questions have loaded.
        Waits.until(() -> text(topic.getWindow().getDecorView(), R.id.tv_number).equals("1/20"));
        ((ViewPager) topic.findViewById(R.id.pager)).findViewWithTag(0).findViewWithTag("A").performClick();
        click(topic, R.id.ll_submit);
        // Submitting opens a confirm dialog; the assessment is sent only after its sure button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();

        TopicResultActivity result = open(TopicResultActivity.class, next(topic));
        // One option chosen and counted right gives the result view one correct answer, and the
        // stored record has type 1 and score 1.0.
        assertEquals("做对1题", text(result.findViewById(R.id.rv_content), R.id.tv_correct));
        Map<?, ?> record = (Map<?, ?>) ((List<?>) user.data.get("assessments")).get(0);
        assertEquals(1, record.get("type"));
        assertEquals(1.0, record.get("score"));

        // History tab 0 lists the new assessment and tab 1 lists none.
        assertEquals(1, historyCount(0));
        assertEquals(0, historyCount(1));
        // Once the first assessment is done, the learning tab's assessment entry opens the OTHER
        // type instead of FIRST.
        MainActivity learning = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainPresenter.INDEX, 0));
        click(learning, R.id.ll_measurement);
        assertEquals(MeasurementActivity.OTHER, next(learning).getIntExtra("type", -1));
    }

    @Test
    public void phaseAssessmentNeedsAChapterAndRunsOnTheChosenOnes() {
        SignedIn.buys("tiku", "102");
        // Paper 5101 is first submitted in practice mode with no answers, and its error check is
        // opened from the result screen.
        PaperDetailActivity paper = open(PaperDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaperDetailActivity.class).putExtra("id", "5101"));
        Waits.until(() -> text(paper.getWindow().getDecorView(), R.id.tv_name).equals("建设工程经济真题"));
        click(paper, R.id.tv_practice_mode);
        TopicActivity answered = open(TopicActivity.class, next(paper));
        Waits.until(() -> text(answered.getWindow().getDecorView(), R.id.tv_number).equals("1/3"));
        click(answered, R.id.ll_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        TopicResultActivity paperResult = open(TopicResultActivity.class, next(answered));
        click(paperResult, R.id.sbt_check_error);
        open(TopicActivity.class, next(paperResult));

        MeasurementActivity measurement = pickSubject(MeasurementActivity.OTHER);
        click(measurement, R.id.btn_jd_evaluation);
        PhaseMeasurementActivity phase = open(PhaseMeasurementActivity.class, next(measurement));
        RecyclerView chapters = phase.findViewById(R.id.rv_content);
        // The bought bank offers two chapters, and both rows must be laid out before they can be
        // clicked.
        Waits.until(() -> chapters.getChildCount() == 2);
        click(phase, R.id.btn_start);
        // Starting with no chapter checked only shows a toast and starts no screen.
        assertEquals("请先选择要测评的章节", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phase).getNextStartedActivity());

        chapters.getChildAt(0).findViewById(R.id.cb_name).performClick();
        chapters.getChildAt(1).findViewById(R.id.cb_name).performClick();
        click(phase, R.id.btn_start);
        TopicActivity topic = open(TopicActivity.class, next(phase));
        // Both chapters together give ten questions.
        Waits.until(() -> text(topic.getWindow().getDecorView(), R.id.tv_number).equals("1/10"));
        // Two clicks on the right arrow reach the page tagged 2, whose answer is typed into
        // et_answer rather than chosen.
        click(topic, R.id.ib_right);
        click(topic, R.id.ib_right);
        ((TextView) ((ViewPager) topic.findViewById(R.id.pager)).findViewWithTag(2).findViewById(R.id.et_answer)).setText("\"1200\"元");
        click(topic, R.id.ll_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        TopicResultActivity result = open(TopicResultActivity.class, next(topic));
        assertEquals("总计10题", text(result.findViewById(R.id.rv_content), R.id.tv_total));
        // A phase assessment is stored as type 3 and listed on history tab 2.
        assertEquals(3, ((Map<?, ?>) ((List<?>) user.data.get("assessments")).get(0)).get("type"));
        assertEquals(1, historyCount(2));
    }

    @Test
    public void withoutABoughtBankTheBuyButtonOpensTheQuestionBankTab() {
        MeasurementActivity measurement = open(MeasurementActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeasurementActivity.class).putExtra("type", MeasurementActivity.OTHER));
        // Without a bought bank the screen opens a dialog by itself, so the test waits for it
        // instead of clicking anything.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您还未购买相关题库，无法进行智能测评！", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content), R.id.dialog_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The dialog's sure button opens the main screen at tab index 2 and closes the assessment
        // screen.
        Intent main = next(measurement);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra(MainPresenter.INDEX, -1));
        assertTrue(measurement.isFinishing());
    }

    @Test
    public void abandoningTheFirstAssessmentMarksItDone() {
        SignedIn.buys("tiku", "101");
        MeasurementActivity measurement = pickSubject(MeasurementActivity.FIRST);
        // Leaving the first assessment through the bar's right text opens the main screen at tab
        // 0. It also marks the first evaluation done, both locally and as assessed on the server.
        click(measurement, R.id.tv_back_right);
        Intent main = next(measurement);
        assertEquals(0, main.getIntExtra(MainPresenter.INDEX, -1));
        assertTrue(UserDaoHelper.isFirstEvaluation());
        assertEquals(true, user.data.get("assessed"));
    }

    @Test
    public void aKeptPaperOpensWithoutTheServer() {
        // Product 101 is passed in marked as bought, so its papers can be downloaded.
        ProductInfoBean info = new Gson().fromJson("{\"id\":\"101\",\"subject_id\":\"11\",\"name\":\"建设工程经济题库\"}", ProductInfoBean.class);
        ProductDetailActivity product = open(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product_info", info).putExtra("buy", true));
        ViewPager tabs = product.findViewById(R.id.view_pager);
        // Switches to the papers tab without animation and runs the main looper so that tab's
        // fragment builds its view.
        tabs.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView papers = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.rv_content);
        Waits.until(() -> papers.getChildCount() > 0 && papers.getChildAt(0).findViewById(R.id.tv_download) != null);
        // The first click downloads the paper. The test waits for one paper in PaperDaoHelper and
        // for the row's label to change, and then the same button opens the offline list.
        papers.getChildAt(0).findViewById(R.id.tv_download).performClick();
        Waits.until(() -> PaperDaoHelper.getInstance().query().size() == 1);
        Waits.until(() -> "离线试卷".equals(text(papers.getChildAt(0), R.id.tv_download)));
        papers.getChildAt(0).findViewById(R.id.tv_download).performClick();

        OfflineQuestionActivity offline = open(OfflineQuestionActivity.class, next(product));
        RecyclerView kept = offline.findViewById(R.id.rv_content);
        Waits.until(() -> kept.getChildCount() == 1);
        // Clearing the call log here means the final check sees only calls made while opening the
        // kept paper.
        Backend.get().calls.clear();
        kept.getChildAt(0).performClick();
        TopicActivity topic = open(TopicActivity.class, next(offline));
        // The four questions are there at once, without a wait, and the submit bar is hidden for a
        // kept paper.
        assertEquals("1/4", text(topic.getWindow().getDecorView(), R.id.tv_number));
        assertEquals(View.GONE, topic.findViewById(R.id.ll_submit).getVisibility());
        assertTrue(Backend.get().calls.isEmpty());
    }

    /** The assessment screen with the first exam and its first subject chosen. */
    private static MeasurementActivity pickSubject(int type) {
        MeasurementActivity measurement = open(MeasurementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeasurementActivity.class).putExtra("type", type));
        // The exam list must have loaded before its dropdown can offer a row.
        Waits.until(() -> !measurement.getMvpPresenter().exams.isEmpty());
        // Clicking evaluate with no subject chosen only shows a toast; this is checked on every
        // call to this helper.
        click(measurement, R.id.btn_qz_evaluation);
        assertEquals("请先选择要测评的科目", ShadowToast.getTextOfLatestToast());
        // The exam is chosen before the subject. Each click opens a popup whose content is a
        // ListView, and populateItems lays out its rows so that row 0 exists to click.
        for (int id : new int[]{R.id.tv_exam, R.id.tv_subject}) {
            click(measurement, id);
            ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            shadowOf(list).populateItems();
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
        return measurement;
    }

    /** The rows a tab of the assessment history lists. */
    private static int historyCount(int tab) {
        // Clears the call log so the wait below sees a new assess/history request from this
        // screen.
        Backend.get().calls.clear();
        ReviewHistoryActivity history = open(ReviewHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReviewHistoryActivity.class));
        ((ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Runs the main looper after the tab switch so the tab's fragment has a view to read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentPagerAdapter) ((ViewPager) history.findViewById(R.id.viewpager)).getAdapter()).getItem(tab).getView();
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        // Waits until the history request was made and the refresh has ended, so the rows shown
        // are final.
        Waits.until(() -> Backend.get().calls.contains("assess/history") && !refresh.isRefreshing());
        RecyclerView rows = page.findViewById(R.id.rv_content);
        int count = 0;
        // Only children with a tv_num view are counted as records, so any other child of the list
        // is left out.
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).findViewById(R.id.tv_num) != null) count++;
        return count;
    }
}
