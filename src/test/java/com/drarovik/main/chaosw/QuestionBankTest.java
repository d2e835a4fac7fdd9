/*
 * Exercises the question-bank tab of MainActivity and the screens it leads to, against Backend,
 * with exam 1 stored as the chosen exam before each test. questionTab opens MainActivity on tab 2
 * and waits for its two products; fromTab taps one and returns the started intent, which
 * Screens.open checks and builds. A product opens either as not bought, with a price, a bottom bar
 * and locked chapters and papers, or as bought, with an expiry date and no bottom bar. Buying goes
 * through ConfirmOrderActivity and OrderRoutes.markPaid. The tall-screen qualifier gives lists
 * room to lay out the rows whose child counts the tests check.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.open;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ProductDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectProductSubjectActivity;
import com.drarovik.main.chaosw.mvp.view.fragment.QuestionFragment;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.google.gson.Gson;

import backend.Backend;
import backend.OrderRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The question-bank tab, a product's three tabs, a paper's detail, call support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class QuestionBankTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The tab lists the products of the stored exam, so each test starts with exam 1 chosen.
        UserDaoHelper.savaExam("1", "一级建造师");
    }

    @Test
    public void tabListsTheChosenExamsProducts() {
        MainActivity main = questionTab();
        RecyclerView list = main.findViewById(R.id.rv_content);
        // questionTab has already waited for these two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("一级建造师·建设工程经济题库", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("¥198.00", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("一级建造师全科题库套餐", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void packageListsItsSubjectsAndOpensOne() {
        // Row 1 is the package, which opens a subject list instead of a product.
        SelectProductSubjectActivity subjects = open(SelectProductSubjectActivity.class, fromTab(1));
        RecyclerView list = subjects.findViewById(R.id.rv_content);
        Waits.until(() -> list.getChildCount() == 2);
        assertEquals("建设工程法规及相关知识", text(list.getChildAt(1), R.id.tv_name));
        list.getChildAt(1).performClick();

        ProductDetailActivity product = open(ProductDetailActivity.class, shadowOf(subjects).getNextStartedActivity());
        // Opened from a package subject, the product screen shows its right header button.
        assertEquals(View.VISIBLE, product.findViewById(R.id.tv_back_right).getVisibility());
        RecyclerView chapters = page(product, 0);
        // Tab 0 of the product holds its chapters.
        Waits.until(() -> chapters.getChildCount() == 4);
        assertEquals("第一章 建设工程基本法律知识", text(chapters.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void notBoughtProductShowsPriceLocksChaptersAndPapersAndBuysThroughAnOrder() {
        // Signed in, but this product has no paid order yet.
        signIn();
        ProductDetailActivity product = open(ProductDetailActivity.class, fromTab(0));
        TabLayout tabs = product.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("历年真题", tabs.getTabAt(2).getText().toString());
        assertEquals("¥198.00", ((TextView) product.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, product.findViewById(R.id.ll_bottom).getVisibility());

        RecyclerView chapters = page(product, 0);
        Waits.until(() -> chapters.getChildCount() == 6);
        assertEquals("6题", text(chapters.getChildAt(0), R.id.tv_num));
        chapters.getChildAt(1).performClick();
        // No toast at all after the first tap: chapter row 1 is open to practise, and the tap
        // starts TopicActivity instead.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(TopicActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        // Row 3 is locked and only shows a toast.
        chapters.getChildAt(3).performClick();
        assertEquals("购买后才能练习本章节", ShadowToast.getTextOfLatestToast());

        // Tab 1 holds the mock papers, and the first one is locked before buying.
        RecyclerView mock = page(product, 1);
        Waits.until(() -> mock.getChildCount() == 2);
        mock.getChildAt(0).performClick();
        assertEquals("购买后才能做试卷", ShadowToast.getTextOfLatestToast());

        product.findViewById(R.id.tv_buy_now).performClick();
        // Lets the work of the buy tap run before the started intent is read.
        Waits.until(() -> true);
        Intent order = shadowOf(product).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives product 101 as a serializable extra.
        assertEquals("101", ((ProductInfoBean) order.getSerializableExtra("ProductInfoBean")).getId());
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, order);
        // The pay tap is made only once the bottom bar shows, so the screen has loaded the order
        // data.
        Waits.until(() -> confirm.findViewById(R.id.botton).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> "立即支付".equals(text(confirm, R.id.btn_confirm_pay)));
        // Paying through Backend makes the product count as bought for user 1.
        OrderRoutes.markPaid(text(confirm, R.id.tv_orderid));

        MyQuestionBankActivity banks = open(MyQuestionBankActivity.class, new Intent(confirm, MyQuestionBankActivity.class));
        RecyclerView mine = banks.findViewById(R.id.rv_question);
        // The bought product becomes the only entry in my question banks, with an expiry date
        // where a price would be.
        Waits.until(() -> mine.getChildCount() == 1);
        assertEquals("一级建造师·建设工程经济题库", text(mine.getChildAt(0), R.id.tv_name));
        assertTrue(text(mine.getChildAt(0), R.id.tv_price).startsWith("有效期至 "));
    }

    @Test
    public void boughtProductOpensAPaperDetail() {
        // as the user's own question banks open a bought product
        signIn();
        MainActivity main = questionTab();
        // The first fragment of the support fragment manager is taken as the question tab; its
        // presenter already holds the listed products.
        QuestionFragment tab = (QuestionFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Passing true opens the product in its bought form, as the assertions below show: expiry
        // date shown and bottom bar hidden.
        ProductDetailActivity.startAction(tab.getMvpPresenter().data.get(0), main, true);
        ProductDetailActivity product = open(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(((TextView) product.findViewById(R.id.tv_endtime)).getText().toString().startsWith("有效期至："));
        assertEquals(View.GONE, product.findViewById(R.id.ll_bottom).getVisibility());

        // Tab 2 holds the past papers; waiting for tv_name keeps the check off a row that is not a
        // paper row.
        RecyclerView past = page(product, 2);
        Waits.until(() -> past.getChildCount() == 1 && past.findViewById(R.id.tv_name) != null);
        assertEquals("2023 建设工程经济真题", text(past.getChildAt(0), R.id.tv_name));
        past.getChildAt(0).performClick();

        PaperDetailActivity paper = open(PaperDetailActivity.class, shadowOf(product).getNextStartedActivity());
        Waits.until(() -> text(paper.getWindow().getDecorView(), R.id.tv_name).equals("建设工程经济真题"));
        // The paper shows its total score; below, the second of its two question types reports one
        // question worth 2 points.
        assertEquals("分数：4分", text(paper.getWindow().getDecorView(), R.id.tv_score));
        ListView types = paper.findViewById(R.id.listView);
        assertEquals(2, types.getAdapter().getCount());
        // The row is built straight from the adapter, so the check does not depend on the list
        // having laid out that row.
        assertEquals("共1题，2分", text(types.getAdapter().getView(1, null, types), R.id.tv_num));
    }

    @Test
    public void serviceRowDialsTheAgencyFromAFreshStart() {
        ProductDetailActivity product = open(ProductDetailActivity.class, fromTab(0));
        // This test does not sign in, so the agency contact appears only once it has been loaded
        // from Backend, and the wait holds until then.
        Waits.until(() -> "400-800-6789".equals(CustomActionController.getAgencyIconBean(null).getAgency_contact()));
        product.findViewById(R.id.ll_server).performClick();
        Waits.until(() -> true); // lets ButterKnife's click debounce end
        // The service row starts a dial intent carrying the agency's number as a tel: URI.
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-6789", dial.getDataString());
    }

    /** A signed-in account of the stand-in, stored as a login stores it (with the agency's contact). */
    private static void signIn() {
        // Registers the user in Backend's token and user maps, so requests carrying token-1 are
        // taken as user 1.
        Backend.User user = new Backend.User();
        user.id = "1";
        user.token = "token-1";
        Backend.get().tokens.put(user.token, user);
        Backend.get().users.put(user.id, user);
        LoginBean login = new LoginBean();
        login.setId(user.id);
        login.setToken(user.token);
        // The agency contact is parsed with Gson from Backend's seed entry agency and saved with
        // the login through UserDaoHelper.
        login.setAgency_icon(new Gson().fromJson(Backend.get().seed.get("agency"), LoginBean.AgencyIconBean.class));
        UserDaoHelper.savaUser(login);
    }

    private static MainActivity questionTab() {
        // Index 2 under MainPresenter.INDEX opens the question-bank tab.
        Intent intent = new Intent().putExtra(MainPresenter.INDEX, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.rv_content);
        // Returns only once both products of exam 1 are shown.
        Waits.until(() -> list.getChildCount() == 2);
        return main;
    }

    /** Taps a product of the tab and gives the screen it starts. */
    private static Intent fromTab(int row) {
        MainActivity main = questionTab();
        ((RecyclerView) main.findViewById(R.id.rv_content)).getChildAt(row).performClick();
        // The intent is read from MainActivity, which started it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Shows a tab of the product screen and gives its list. */
    private static RecyclerView page(ProductDetailActivity product, int index) {
        ViewPager pager = product.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        Waits.until(() -> true);
        // Fragments are looked up by index in the activity's fragment manager, which assumes their
        // order matches the order of the tabs.
        View page = ((android.support.v4.app.FragmentActivity) product).getSupportFragmentManager().getFragments().get(index).getView();
        // Product pages keep their list under R.id.rv_content, unlike the R.id.rv that OrderTest's
        // pages use.
        return page.findViewById(R.id.rv_content);
    }
}
