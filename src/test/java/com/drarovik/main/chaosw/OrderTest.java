/*
 * Drives the order screens end to end under Robolectric against Backend. A course becomes an
 * unpaid order that is then paid, cancelled, or marked paid by the test through
 * OrderRoutes.markPaid. The result is read back from my orders, order details, the coupons screen
 * and the agreement screens. Every test starts Backend, clears WXAPIFactory.SENT so the payment
 * requests recorded there come only from that test, and signs in as account 8001. placeOrder is
 * the shared way to reach an order that exists but is unpaid, and page and tab read the list of
 * one pager tab.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.open;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.view.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CouponsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyAgreementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OrderDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SignDetailsAgreementActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import backend.Backend;
import backend.OrderRoutes;

import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Confirm and pay an order, my orders (pending, paid, cancelled), my coupons, course agreements. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Cleared because the tests read the last element of SENT as their own payment request;
        // entries left by an earlier test would otherwise be read instead.
        WXAPIFactory.SENT.clear();
        SignedIn.as("8001");
    }

    @Test
    public void buyingACourseConfirmsAnOrderThatStaysUnpaidAndPending() {
        Intent intent = new Intent().putExtra("type", "0").putExtra("ID", "201").putExtra("IMAGEVIEW", "");
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().visible().get();
        // The title appearing marks that the course data has loaded, so the apply click below acts
        // on a filled screen.
        Waits.until(() -> "施工管理精讲班".equals(text(details, R.id.tv_title)));
        details.findViewById(R.id.ll_apply).performClick();
        // getNextStartedActivity takes the intent the apply click started, and open fails if that
        // intent does not name the confirm screen.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, shadowOf(details).getNextStartedActivity());
        Waits.until(() -> "施工管理精讲班".equals(text(confirm, R.id.tv_title_pop)));
        assertEquals("新人立减券", text(confirm, R.id.tv_quan)); // the 1000 yuan one doesn't fit 680
        // The asserted price is the one after the chosen coupon, the same value placeOrder waits
        // for.
        assertEquals("¥630.00", text(confirm, R.id.tv_price));

        // The first tap on the pay button creates the order; the label turning to 立即支付 marks that
        // the order exists, so the order number is read only after that wait.
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> "立即支付".equals(text(confirm, R.id.btn_confirm_pay)));
        String sn = text(confirm, R.id.tv_orderid);
        // The second tap starts payment with the default method; the 支付未完成 toast is awaited as the
        // end of that attempt, and the order stays unpaid.
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The last recorded request is this payment; its prepayId is wx followed by the order
        // number, so order 123 would give wx123.
        BaseReq sent = WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        assertEquals("wx" + sn, ((PayReq) sent).prepayId);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().visible().get();
        // Tab 0 of my orders holds the pending orders.
        RecyclerView pending = page(orders, 0);
        // Waiting also for tv_sn makes sure the single child is a bound order row and not some
        // other kind of row.
        Waits.until(() -> pending.getChildCount() == 1 && pending.getChildAt(0).findViewById(R.id.tv_sn) != null);
        assertEquals("订单号：" + sn, text(pending.getChildAt(0), R.id.tv_sn));
        assertEquals("待付款", text(pending.getChildAt(0), R.id.tv_state));
        assertEquals("¥630.00", text(pending.getChildAt(0), R.id.tv_price));
    }

    @Test
    public void aCancelledOrderMovesToCancelledAndGivesItsCouponBack() {
        ConfirmOrderActivity confirm = placeOrder();
        // Alipay is picked here, so the unfinished payment takes that route instead of WeChat; the
        // order stays pending either way.
        confirm.findViewById(R.id.ll_alipay).performClick();
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Waits.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().visible().get();
        RecyclerView pending = page(orders, 0);
        Waits.until(() -> pending.getChildCount() == 1 && pending.getChildAt(0).findViewById(R.id.tv_cancel) != null);
        pending.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // After cancelling, the pending list still has one child, the row carrying tv_empty_tip,
        // rather than no children at all.
        Waits.until(() -> pending.getChildCount() == 1 && pending.getChildAt(0).findViewById(R.id.tv_empty_tip) != null);

        // Tab 2 holds the cancelled orders.
        RecyclerView cancelled = page(orders, 2);
        Waits.until(() -> cancelled.getChildCount() == 1 && cancelled.getChildAt(0).findViewById(R.id.tv_state) != null);
        assertEquals("已取消", text(cancelled.getChildAt(0), R.id.tv_state));
        // A cancelled order no longer offers the cancel action.
        assertEquals(View.GONE, cancelled.getChildAt(0).findViewById(R.id.tv_cancel).getVisibility());
        ConfirmOrderActivity again = placeOrder();
        // A new order is offered 新人立减券 again, which holds only if cancelling returned the coupon
        // the first order used.
        assertEquals("新人立减券", text(again, R.id.tv_quan));
    }

    @Test
    public void anOrderPaidByTheTestShowsUnderPaidAndUnlocksTheCourse() {
        Intent intent = new Intent().putExtra("type", "0").putExtra("ID", "201").putExtra("IMAGEVIEW", "");
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().visible().get();
        Waits.until(() -> "施工管理精讲班".equals(text(details, R.id.tv_title)));
        // Asking for lesson 20102 before buying is refused with the toast awaited below; the same
        // call is repeated at the end, once the order is paid.
        details.getMvpPresenter().getPayUrl(20102, 0);
        Waits.until(() -> "该课程不免费".equals(ShadowToast.getTextOfLatestToast()));

        ConfirmOrderActivity confirm = placeOrder();
        String sn = text(confirm, R.id.tv_orderid);
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        // Waiting for a recorded request makes sure payment has started before the order is marked
        // paid.
        Waits.until(() -> !WXAPIFactory.SENT.isEmpty());
        // Marks the order paid on the Backend side, outside the app; the app must then notice it
        // by itself, as shown by the success toast and the confirm screen finishing.
        OrderRoutes.markPaid(sn);
        Waits.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());

        // The index extra opens my orders on tab 1, the paid orders.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", 1)).setup().visible().get();
        RecyclerView paid = page(orders, 1);
        Waits.until(() -> paid.getChildCount() == 1 && paid.getChildAt(0).findViewById(R.id.tv_state) != null);
        assertEquals("已付款", text(paid.getChildAt(0), R.id.tv_state));
        paid.getChildAt(0).performClick();
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity());
        Waits.until(() -> detail.findViewById(R.id.ll_payment).getVisibility() == View.VISIBLE);
        // No payment method was picked in placeOrder, so the order detail reports WeChat payment.
        assertEquals("微信支付", text(detail, R.id.tv_fq));

        // The player belongs to the course screen opened at the start of this test, which is still
        // alive.
        MyJZVideoPlayerStandard player = details.findViewById(R.id.videoplayer);
        // Releasing every player first means the playing state awaited below comes from this
        // request and not from earlier playback.
        JZVideoPlayer.releaseAllVideos();
        details.getMvpPresenter().getPayUrl(20102, 0);
        // Playback starts only after the purchase, and the URL must end with lesson=20102 so it is
        // the lesson asked for.
        Waits.until(() -> player.state == JZVideoPlayer.CURRENT_STATE_PLAYING && player.jzDataSource.getCurrentUrl().endsWith("lesson=20102"));
    }

    @Test
    public void couponsListUsableAndExpiredOnTheirTabs() {
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().visible().get();
        RecyclerView usable = page(coupons, 0);
        // The adapter's item count is checked rather than the child count, because it counts items
        // whether or not their rows are laid out.
        Waits.until(() -> usable.getAdapter().getItemCount() == 3);
        assertEquals("新人立减券", text(usable.getChildAt(0), R.id.tv_name));
        assertEquals("满300元可用", text(usable.getChildAt(0), R.id.tv_condition));
        // tab returns the whole view of the first page, and that view also holds this tab's count
        // label.
        assertEquals("3张", text(tab(coupons, 0), R.id.tv_nuber));

        // Tab 2 holds the expired coupons; exactly one is expected there.
        RecyclerView expired = page(coupons, 2);
        Waits.until(() -> expired.getChildCount() == 1 && expired.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("春季特惠券", text(expired.getChildAt(0), R.id.tv_name));
        assertEquals("已过期", text(expired.getChildAt(0), R.id.tv_state));
    }

    @Test
    public void aBoughtCoursesAgreementIsSignedWithNameAndIdCard() {
        // An order marked paid right after it is placed is enough for the course to appear with an
        // unsigned agreement.
        OrderRoutes.markPaid(text(placeOrder(), R.id.tv_orderid));
        // The controller is kept so the screen can be taken through its lifecycle at the end.
        ActivityController<MyAgreementActivity> controller = Robolectric.buildActivity(MyAgreementActivity.class).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        Waits.until(() -> list.getChildCount() == 1 && list.findViewById(R.id.tv_state) != null);
        assertEquals("未签署", text(list.getChildAt(0), R.id.tv_state));
        list.getChildAt(0).performClick();

        SignDetailsAgreementActivity sign = open(SignDetailsAgreementActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        Waits.until(() -> text(sign, R.id.tv_content).startsWith("学员购买本课程后"));
        sign.findViewById(R.id.tv_back_right).performClick();
        // Read without a wait, so the empty-name check must run directly on the click.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) sign.findViewById(R.id.et_card)).setText("110101199001011234");
        sign.findViewById(R.id.tv_back_right).performClick();
        Waits.until(() -> text(sign, R.id.tv_ecs).startsWith("已签署"));
        // Once the agreement is signed, the submit button is hidden so it cannot be signed again.
        assertEquals(View.GONE, sign.findViewById(R.id.tv_back_right).getVisibility());

        // Leaves and returns to the agreement list; the row turns to 已签署 only if the list loads
        // again on return.
        controller.pause().stop().restart().resume();
        Waits.until(() -> "已签署".equals(text(list.getChildAt(0), R.id.tv_state)));
    }

    /** Makes an unpaid order for class 201 on the confirm screen, with the coupon it offers. */
    private static ConfirmOrderActivity placeOrder() {
        // Only the id is set; the confirm screen loads the rest of course 201 itself.
        CourseDetails course = new CourseDetails();
        course.setId("201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("courseDetails", course);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, intent);
        // Waiting for the discounted price and the bottom bar keeps the pay tap from landing
        // before the screen has loaded.
        Waits.until(() -> "¥630.00".equals(text(confirm, R.id.tv_price)) && confirm.findViewById(R.id.botton).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        // Returns only after the order exists, so callers can read tv_orderid straight away.
        Waits.until(() -> "立即支付".equals(text(confirm, R.id.btn_confirm_pay)));
        return confirm;
    }

    /** Shows a tab of a tabbed screen and gives its list. */
    private static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        // The condition is already true; the call is used so the page switch settles before the
        // page's view is read.
        Waits.until(() -> true);
        // Assumes the pager's adapter is a FragmentPagerAdapter; any other adapter type fails here
        // with a ClassCastException.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView page(Activity activity, int index) {
        // The list pages of these screens keep their list under R.id.rv.
        return tab(activity, index).findViewById(R.id.rv);
    }
}
