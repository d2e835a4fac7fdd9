/*
 * Tests the Me tab and the profile, message, update-check, about, help, feedback and error-report
 * screens against Backend. The tests read or change Backend's users, tokens, call log, seed and
 * feedback list directly. setUp starts Backend and stores an exam and the ISAGREESYSTEMCONFIG
 * preference before any screen is built. Most tests then sign in through a real LoginActivity.
 * click performs a click, lets the looper run and returns the Intent that was started. editor
 * opens a MeActivity row's editor. code requests an SMS code and types in the newly issued one.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.open;
import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.FeedBackResultActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MeActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MessageModificationActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyMessageActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SuggestActivity;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.AccountRoutes;
import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, sign out, the profile, messages, the update check, about/help/feedback, error-report results. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() throws Exception {
        // setUp runs before each test, and these three steps happen before any screen is created,
        // so those screens find an exam and the preference already set.
        Backend.start();
        UserDaoHelper.savaExam("1", "一级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
    }

    private static Backend.User signIn(String account, String password) {
        // The login screen is only set up, not made visible; its fields and button still work
        // without drawing.
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, password);
    }

    private static Backend.User signIn(LoginActivity login, String account, String password) {
        text(login, R.id.et_account, account);
        text(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Waits.until(login::isFinishing);
        // The first value of Backend.users is returned. That is the account that just signed in
        // when it is the only user in the map.
        return Backend.get().users.values().iterator().next();
    }

    private static Backend.User signIn() {
        return signIn("13800000000", "123456");
    }

    private static ActivityController<MainActivity> meTab() {
        // MainPresenter.INDEX set to 4 opens the main screen on the Me tab.
        Intent intent = new Intent().putExtra(MainPresenter.INDEX, 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
    }

    /** Clicks a view and returns the screen it starts; the looper runs after, which lets a debounced view be clicked again. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Waits.until(() -> true);
        // getNextStartedActivity removes the Intent from the queue, so calling click twice on the
        // same screen returns each started screen once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MessageModificationActivity editor(int row) {
        // A new MeActivity is built on each call, so every editor starts from freshly loaded user
        // data.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().visible().get();
        return open(MessageModificationActivity.class, click(me, row));
    }

    /** Asks for an SMS code on the screen and types in the one the stand-in "sent". */
    private static void code(Activity activity, int button, String mobile, int field) {
        // The previous code (null before the first request) is remembered. This way the wait ends
        // only on a newly issued code, not on one left from an earlier request for the same
        // number.
        String old = AccountRoutes.smsCode(mobile);
        click(activity, button);
        Waits.until(() -> AccountRoutes.smsCode(mobile) != null && !AccountRoutes.smsCode(mobile).equals(old));
        text(activity, field, AccountRoutes.smsCode(mobile));
    }

    @Test
    public void theMeTabShowsTheUserAndTheUnreadCountAndItsRowsOpenTheirScreens() {
        signIn();
        MainActivity main = meTab().get();
        assertEquals("演示学员", text(main, R.id.tv_name));
        // The unread badge is taken as the second child of the message icon's parent, so it
        // depends on that layout order.
        View badge = ((ViewGroup) main.findViewById(R.id.iv_message_amount).getParent()).getChildAt(1);
        Waits.until(() -> badge.getVisibility() == View.VISIBLE);
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. The last
        // three rows all open SuggestActivity.
        int[] rows = {R.id.ll_urer, R.id.ll_message_centre, R.id.ll_fkjg, R.id.rl_ggwm, R.id.rl_bbzx, R.id.rl_yyfk};
        Class<?>[] screens = {MeActivity.class, MyMessageActivity.class, FeedBackResultActivity.class, SuggestActivity.class, SuggestActivity.class, SuggestActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(main, rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void signOutEndsTheSessionAndClearsTheUser() {
        Backend.User user = signIn();
        ActivityController<MainActivity> controller = meTab();
        controller.get().findViewById(R.id.bt_outlogin).performClick();
        // Sign-out clears the stored user asynchronously. After that, the backend must also have
        // dropped the account's token.
        Waits.until(() -> !UserDaoHelper.isLogin());
        assertNull(user.token);
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming makes the tab read the now-empty user again. It then shows the
        // sign-in prompt and hides the sign-out button.
        controller.pause().resume();
        assertEquals("立即登录", text(controller.get(), R.id.tv_name));
        assertEquals(View.GONE, controller.get().findViewById(R.id.bt_outlogin).getVisibility());
    }

    @Test
    public void aChangedAvatarNameAndPasswordAreKeptAndTheNewPasswordSignsIn() throws Exception {
        Backend.User user = signIn();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().visible().get();
        // The avatar row starts a picker. The test answers it with a file URI to an 8x8 PNG filled
        // with red.
        Intent pick = click(me, R.id.rl_tx);
        File picture = File.createTempFile("head", ".png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The wait ends when the uploaded picture's address is stored both by the backend and in
        // the local user record.
        Waits.until(() -> !user.head_pic.isEmpty() && user.head_pic.equals(UserDaoHelper.getUserHeadPic()));
        ImageView head = meTab().get().findViewById(R.id.iv_head);
        // A fresh Me tab loads the avatar. A red pixel at (0,0) shows that the image drawn is the
        // uploaded one.
        Waits.until(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);

        MessageModificationActivity name = editor(R.id.ll_name);
        text(name, R.id.et_name, "李四");
        click(name, R.id.bt_submit);
        Waits.until(name::isFinishing);
        assertEquals("李四", UserDaoHelper.getUserRealName());
        assertEquals("李四", user.real_name);

        MessageModificationActivity psd = editor(R.id.ll_psd);
        text(psd, R.id.et_psd_old, "123456");
        text(psd, R.id.et_psd_new, "abcdef1");
        text(psd, R.id.et_psd_qr, "abcdef1");
        click(psd, R.id.bt_submit);
        Waits.until(psd::isFinishing);
        // The local user is deleted, so the next login really runs. Signing in with the new
        // password proves the backend stored it, and the name read afterwards shows the earlier
        // change was kept.
        UserDaoHelper.delUser();
        signIn("13800000000", "abcdef1");
        assertEquals("李四", UserDaoHelper.getMeName());
    }

    @Test
    public void theMobileChangesAfterTheOldAndTheNewMobilesCodes() {
        Backend.User user = signIn();
        MessageModificationActivity phone = editor(R.id.ll_phone);
        assertEquals("13800000000", text(phone, R.id.et_original_mobile));
        // The phone editor opens on the old-mobile step, with the new-mobile section hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.ll_new).getVisibility());
        code(phone, R.id.bt_original_code, "13800000000", R.id.et_original_code);
        click(phone, R.id.bt_submit);
        // Once the old number's code is accepted, the editor switches sections: the new part
        // appears and the old part hides.
        Waits.until(() -> phone.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, phone.findViewById(R.id.ll_original).getVisibility());
        text(phone, R.id.et_new_mobile, "13911112222");
        code(phone, R.id.bt_new_code, "13911112222", R.id.et_new_code);
        click(phone, R.id.bt_submit);
        Waits.until(phone::isFinishing);
        assertEquals("13911112222", UserDaoHelper.getMobile());
        assertEquals("13911112222", user.mobile);
    }

    @Test
    public void aMessageOpenedSignedOutListsAfterTheLoginAndIsMarkedReadThenDeleted() {
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().visible().get();
        // Opened while signed out, the messages screen starts login for a result. gate is that
        // Intent, and the test signs in through it.
        Intent gate = shadowOf(messages).getNextStartedActivityForResult().intent;
        Backend.User user = signIn(open(LoginActivity.class, gate), "13800000000", "123456");
        // The result must be delivered against the same gate Intent. Only then does the messages
        // screen load the signed-in user's notices.
        shadowOf(messages).receiveResult(gate, Activity.RESULT_OK, new Intent());
        RecyclerView list = messages.findViewById(R.id.rv_content);
        Waits.until(() -> list.getChildCount() == 3);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> notices = (List<Map<String, Object>>) user.data.get("notices");
        list.getChildAt(0).performClick();
        // Opening a notice sets its is_read to 1 and makes its unread dot INVISIBLE. The untouched
        // second notice stays at 0.
        Waits.until(() -> notices.get(0).get("is_read").equals(1)
                && list.getChildAt(0).findViewById(R.id.v_unread).getVisibility() == View.INVISIBLE);
        assertEquals(0, notices.get(1).get("is_read"));

        click(messages, R.id.tv_back_right);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_bottom).getVisibility());
        list.getChildAt(1).performClick();
        click(messages, R.id.bt_delete);
        // Deleting the second of three notices leaves two, so the former third entry (id 3) moves
        // to index 1.
        Waits.until(() -> list.getChildCount() == 2 && notices.size() == 2);
        assertEquals(3, notices.get(1).get("id"));
        assertEquals("学习提醒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndSaysWhenThereIsNone() {
        MainActivity main = meTab().get();
        click(main, R.id.ll_check_update);
        // With the seed's version left as it is, the check finds nothing newer and only shows a
        // toast.
        Waits.until(() -> "当前已经最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the seed's version to 200 makes the next check see a newer release, which is
        // shown in an AlertDialog.
        Backend.get().seed.getAsJsonObject("version").addProperty("version", "200");
        click(main, R.id.ll_check_update);
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("发现新版本", title.getText().toString());
    }

    @Test
    public void aboutUsAndTheHelpCentreShowTheServersTextAndFeedbackIsSent() {
        MainActivity main = meTab().get();
        SuggestActivity about = open(SuggestActivity.class, click(main, R.id.rl_ggwm));
        Waits.until(() -> text(about, R.id.tv_us_introduce).contains("职业资格考试") && text(about, R.id.tv_us_detail).contains("客服电话"));
        // On the about page the suggestion form is GONE, because only the feedback row uses it.
        assertEquals(View.GONE, about.findViewById(R.id.ll_suggest).getVisibility());
        SuggestActivity help = open(SuggestActivity.class, click(main, R.id.rl_bbzx));
        Waits.until(() -> text(help, R.id.tv_us_helpe).contains("如何购买课程"));

        SuggestActivity feedback = open(SuggestActivity.class, click(main, R.id.rl_yyfk));
        text(feedback, R.id.et_suggest_content, "视频有时卡顿");
        text(feedback, R.id.et_suggest_phone, "13700000000");
        click(feedback, R.id.bt_submit);
        Waits.until(feedback::isFinishing);
        // The sent entry must equal a map with exactly mobile and content, so no other field may
        // be sent.
        Map<String, String> sent = new HashMap<>();
        sent.put("mobile", "13700000000");
        sent.put("content", "视频有时卡顿");
        assertEquals(sent, Backend.get().feedbacks.get(0));
    }

    @Test
    public void errorReportResultsAreListedTwentyAPage() {
        Backend.User user = signIn();
        // Twenty-one reports are made and only the first is marked processed. With a page size of
        // 20, the 21st appears only after load more.
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> report = new HashMap<>();
            Map<String, Object> item = new HashMap<>();
            item.put("content", "<p>第" + i + "题</p>");
            report.put("id", i);
            report.put("item", item);
            report.put("feedbackcontent", "答案应为B");
            report.put("feedbacktype", 2);
            report.put("isprocess", i == 1 ? 1 : 0);
            report.put("date", "2024-06-0" + (i % 9 + 1));
            user.reports.add(report);
        }
        FeedBackResultActivity results = Robolectric.buildActivity(FeedBackResultActivity.class).setup().visible().get();
        RecyclerView list = results.findViewById(R.id.rv_content);
        Waits.until(() -> list.getAdapter().getItemCount() == 20);
        View first = list.getChildAt(0);
        assertEquals("第1题", ((TextView) first.findViewById(R.id.tv_topic)).getText().toString());
        // feedbacktype 2 is shown as the error-type label asserted here.
        assertEquals("错误类型：答案错误", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("已处理", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        ((SmartRefreshLayout) results.findViewById(R.id.refresh)).autoLoadMore();
        Waits.until(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void theFieldsAreCheckedBeforeAnythingIsSent() {
        signIn();
        MessageModificationActivity psd = editor(R.id.ll_psd);
        // Each row holds the old password, the new password, the confirmation and the expected
        // toast. Every row breaks one rule, and the order of the rows follows the order in which
        // the screen checks them. For example, a 5-character old password fails the 6-to-20 length
        // rule, and a 21-character new password fails it too.
        String[][] cases = {
                {"", "abcdef", "abcdef", "请输入原密码"},
                {"12345", "abcdef", "abcdef", "原密码必须位于6位到20位之间"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu", "新密码必须位于6位到20位之间"},
                {"123456", "abcdef", "", "请输入确认密码"},
                {"123456", "abcdef", "abcdeg", "新密码与确认密码不一致"},
        };
        for (String[] c : cases) {
            text(psd, R.id.et_psd_old, c[0]);
            text(psd, R.id.et_psd_new, c[1]);
            text(psd, R.id.et_psd_qr, c[2]);
            click(psd, R.id.bt_submit);
            // The toast is read right after click returns, because click lets the looper run
            // first.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        MessageModificationActivity name = editor(R.id.ll_name);
        text(name, R.id.et_name, "");
        click(name, R.id.bt_submit);
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        MessageModificationActivity phone = editor(R.id.ll_phone);
        click(phone, R.id.bt_submit);
        // Submitting the phone editor with an empty code is rejected before anything else. A
        // 10-digit number is then refused before any code request is made.
        assertEquals("输入验证码", ShadowToast.getTextOfLatestToast());
        text(phone, R.id.et_new_mobile, "1391111222");
        click(phone, R.id.bt_new_code);
        assertEquals("输入正确手机号", ShadowToast.getTextOfLatestToast());

        SuggestActivity feedback = open(SuggestActivity.class, click(meTab().get(), R.id.rl_yyfk));
        text(feedback, R.id.et_suggest_phone, "13700000000");
        click(feedback, R.id.bt_submit);
        assertEquals("请输入您宝贵的意见", ShadowToast.getTextOfLatestToast());
        text(feedback, R.id.et_suggest_content, "建议");
        text(feedback, R.id.et_suggest_phone, "1370000000");
        click(feedback, R.id.bt_submit);
        assertEquals("输入正确手机号", ShadowToast.getTextOfLatestToast());
        Waits.until(() -> true);
        // None of these requests appears in the call log, so every rejection above happened on the
        // device. The user also stays signed in.
        for (String call : new String[]{"personal/updatePass", "personal/reviseInfo", "personal/updateMobile", "user/getcode", "personal/feedback"}) {
            assertFalse(call, Backend.get().calls.contains(call));
        }
        assertTrue(UserDaoHelper.isLogin());
    }
}
