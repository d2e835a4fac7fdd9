/*
 * Robolectric tests that drive the real login and register screens by typing into their fields and
 * clicking their buttons. After each action they wait until a condition holds and then check the
 * results. The checks cover the user kept by UserDaoHelper, the account and census records, the
 * calls the Backend logged and the screens' result codes. The helpers signIn, fill and open build
 * the screens. Most tests chain them, so one screen's started intent becomes the next screen.
 */
package com.drarovik.main.chaosw;

import static com.drarovik.main.chaosw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarovik.main.chaosw.base.BaseActivity;
import com.drarovik.main.chaosw.db.CensusDaoHelper;
import com.drarovik.main.chaosw.db.HistoryUserDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.RegistActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.net.transformer.ErrorTransformer;
import com.umeng.message.PushAgent;

import backend.AccountRoutes;
import backend.Backend;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sign in, sign up and reset with the SMS code, the login gate and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A screen that needs a signed-in user, as most screens do. */
    public static class LoginOnlyActivity extends BaseActivity {
        /**
         * Set only by onInvoke, so a test can tell whether BaseActivity let the screen run its
         * signed-in work.
         */
        boolean invoked;

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected void onInvoke() {
            invoked = true;
        }
    }

    /**
     * Runs before every test, so each test starts after Backend.start() has run.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Builds a fresh login screen on each call, fills both fields and clicks login, then returns
     * at once. Callers wait on isFinishing or on a toast because the sign-in completes later.
     */
    private static LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Asks for the code on the screen and types in the one the stand-in "sent". */
    private static void fill(RegistActivity regist, String mobile, String password) {
        text(regist, R.id.et_phone, mobile);
        regist.findViewById(R.id.btn_code).performClick();
        // The code arrives after the click, so smsCode(mobile) is read only once it is no longer
        // null.
        Waits.until(() -> AccountRoutes.smsCode(mobile) != null);
        text(regist, R.id.et_code, AccountRoutes.smsCode(mobile));
        text(regist, R.id.et_password, password);
        // Both password fields get the same text so the screen's match check passes.
        text(regist, R.id.et_password_true, password);
    }

    /**
     * Clicks the login screen's link and checks that the started intent carries the expected type,
     * REGIST_TYPE or FORGET_TYPE. It then builds RegistActivity from that same intent, so the
     * screen runs in the mode the link chose.
     */
    private static RegistActivity open(LoginActivity login, int button, int type) {
        login.findViewById(button).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
    }

    @Test
    public void signInSavesTheUserAndTheAccountAndSendsTheDeviceToken() {
        LoginActivity login = signIn("13800000000", "123456");
        Waits.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Takes the first user in the Backend's map; the assertions below treat it as the one just
        // signed in.
        Backend.User user = Backend.get().users.values().iterator().next();
        assertEquals(user.token, UserDaoHelper.getUserToken());
        assertEquals("演示学员", UserDaoHelper.getMeName());
        // The device's push registration id must reach the server under device_token during
        // sign-in.
        assertEquals(PushAgent.getInstance(login).getRegistrationId(), user.data.get("device_token"));
        assertEquals("13800000000", HistoryUserDaoHelper.getInstance().queryId(user.id).account);
        assertNotNull(CensusDaoHelper.query(user.id, "login_"));
        // Deletes the local user and signs in again, then checks that the login_ census record is
        // still found after the second sign-in.
        UserDaoHelper.delUser();
        LoginActivity again = signIn("13800000000", "123456");
        Waits.until(again::isFinishing);
        assertNotNull(CensusDaoHelper.query(user.id, "login_"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = signIn("13800000000", "654321");
        // A refused sign-in shows the server's message as a toast, leaves no user saved and keeps
        // the login screen open.
        Waits.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDaoHelper.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpWithTheSmsCodeSignsTheNewUserIn() {
        // The controller is kept so the login screen can be paused and resumed after the sign-up
        // finishes.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        RegistActivity regist = open(controller.get(), R.id.tv_regist, RegistActivity.REGIST_TYPE);
        fill(regist, "13912345678", "abcdef");
        regist.findViewById(R.id.btn_regist).performClick();
        Waits.until(regist::isFinishing);
        assertEquals("13912345678", UserDaoHelper.getMobile());
        assertNotNull(CensusDaoHelper.query(UserDaoHelper.getUserId(), "regist_user"));
        // Resuming the login screen once a user exists makes it finish with RESULT_OK, so signing
        // up also completes the sign-in that opened it.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        RegistActivity reset = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_forget, RegistActivity.FORGET_TYPE);
        fill(reset, "13800000000", "newpass1");
        reset.findViewById(R.id.btn_regist).performClick();
        Waits.until(reset::isFinishing);
        // A reset does not sign anyone in; the sign-in that follows, with the new password, is
        // what sets the user.
        assertFalse(UserDaoHelper.isLogin());
        LoginActivity login = signIn("13800000000", "newpass1");
        Waits.until(login::isFinishing);
        assertTrue(UserDaoHelper.isLogin());
    }

    @Test
    public void signUpChecksTheInputAndTheTermsBoxBeforeSending() {
        Intent intent = new Intent().putExtra("type", RegistActivity.REGIST_TYPE);
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        // Ten digits keep the code button disabled; the eleven-digit phone of the last case
        // enables it, as checked after the loop.
        text(regist, R.id.et_phone, "1391234567");
        assertFalse(regist.findViewById(R.id.btn_code).isEnabled());
        // Each row holds phone, code, password, repeated password and the toast expected. Each row
        // differs from a valid input in one field: a ten-digit phone, a three-digit code, a repeat
        // that does not match, then a five-letter password.
        String[][] cases = {
                {"1391234567", "1234", "abcdef", "abcdef", "请检查手机号是否有误！"},
                {"13912345678", "123", "abcdef", "abcdef", "请检查验证码是否有误！"},
                {"13912345678", "1234", "abcdef", "abcdeg", "两次密码输入不一致！"},
                {"13912345678", "1234", "abcde", "abcde", "密码长度必须大于六位！"},
        };
        for (String[] c : cases) {
            text(regist, R.id.et_phone, c[0]);
            text(regist, R.id.et_code, c[1]);
            text(regist, R.id.et_password, c[2]);
            text(regist, R.id.et_password_true, c[3]);
            regist.findViewById(R.id.btn_regist).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(regist.findViewById(R.id.btn_code).isEnabled());
        ((CheckBox) regist.findViewById(R.id.cb_agreement)).setChecked(false);
        // Unchecking the terms box disables the register button.
        assertFalse(regist.findViewById(R.id.btn_regist).isEnabled());
        // Waits once on a condition that already holds, then checks that none of the clicks above
        // sent user/register.
        Waits.until(() -> true);
        assertFalse(Backend.get().calls.contains("user/register"));
    }

    @Test
    public void aLoginOnlyScreenWaitsForTheSignInAndClosesWithout() {
        // With no user saved, BaseActivity starts LoginActivity instead of calling onInvoke.
        LoginOnlyActivity screen = Robolectric.buildActivity(LoginOnlyActivity.class).setup().get();
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(screen.invoked);
        LoginActivity login = signIn("13800000000", "123456");
        Waits.until(login::isFinishing);
        // Feeding RESULT_OK back for the login request is what makes the screen call onInvoke.
        shadowOf(screen).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertTrue(screen.invoked);

        UserDaoHelper.delUser();
        LoginOnlyActivity other = Robolectric.buildActivity(LoginOnlyActivity.class).setup().get();
        // A cancelled login result closes the screen without ever calling onInvoke.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(other.invoked);
        assertTrue(other.isFinishing());
    }

    @Test
    public void code501SignsTheUserOutAndOpensTheLoginScreen() {
        LoginBean user = new LoginBean();
        user.setToken("expired");
        // Saving a user with a token is enough for the next screen to count as signed in, so
        // onInvoke runs during setup.
        UserDaoHelper.savaUser(user);
        LoginOnlyActivity screen = Robolectric.buildActivity(LoginOnlyActivity.class).setup().get();
        assertTrue(screen.invoked);
        HttpResult<Object> result = new HttpResult<>();
        result.setCode(501);
        // A result with code 501 goes through ErrorTransformer to a BaseObserver bound to the
        // screen. The observer's own callbacks are empty because the test checks only the side
        // effects: the user is signed out and the login screen is started.
        Observable.just(result).compose(ErrorTransformer.getInstance()).subscribe(new BaseObserver<Object>(screen) {
            protected void onSuccees(Object data) { }
            protected void onFailure(String message) { }
            protected void onFinish() { }
        });
        assertFalse(UserDaoHelper.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
