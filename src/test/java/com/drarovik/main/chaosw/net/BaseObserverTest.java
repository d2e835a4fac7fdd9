/*
 * Feeds hand-made HttpResult answers through ErrorTransformer into BaseObserver and records in
 * seen what reaches a stub BaseView and the observer's callbacks. observer(isLoad, loginVerify)
 * always passes true as the third flag; the order of entries shows when loading is shown and
 * hidden around the data. Being logged in is set by storing a user with a token through
 * UserDaoHelper.updateUser.
 */
package com.drarovik.main.chaosw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.transformer.ErrorTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How an answer reaches a screen (not logged in, 501, 101, server errors). */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Entries are kept in call order, so each test compares the whole sequence as one string.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Only showLoading, hideLoading and logout are recorded; every other method does nothing.
     */
    private final BaseView view = new BaseView() {
        public Context getContext() { return null; }
        public Activity getActivity() { return null; }
        public void successful(Object o) { }
        public void Fail(Object o) { }
        public void Toast(String s) { }
        public void showLoading(boolean isShow) { seen.add("loading"); }
        public void hideLoading() { seen.add("hidden"); }
        public void startActivity(Context context, Class ac) { }
        public void startActivity(Context context, Class ac, String keyName, String keyId) { }
        public SmartRefreshLayout getSmartRefreshLayout() { return null; }
        public void logout() { seen.add("logout"); }
        public void refreshAdapter() { }
        public void eventBusMessg(EventBusMess eventBusMess) { }
    };

    private BaseObserver<String> observer(boolean isLoad, boolean loginVerify) {
        return new BaseObserver<String>(view, isLoad, true, loginVerify) {
            protected void onSuccees(String data) { seen.add("data:" + data); }
            protected void onFailure(String message) { seen.add("fail:" + message); }
            protected void onFinish() { }
        };
    }

    /**
     * The message is "msg" followed by the code, so a failure's text shows which answer it came
     * from.
     */
    private static Observable<String> answer(int code, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.setCode(code);
        result.setMsg("msg" + code);
        result.setData(data);
        return Observable.just(result).compose(ErrorTransformer.<String>getInstance());
    }

    private static void signIn() {
        LoginBean user = new LoginBean();
        user.setToken("t");
        UserDaoHelper.updateUser(user);
    }

    @Test
    public void successHandsTheDataOnAndALoadingViewIsHiddenAgain() {
        answer(200, "x").subscribe(observer(true, false));
        assertEquals("[loading, data:x, hidden]", seen.toString());
    }

    @Test
    public void aLoginOnlyCallWhileLoggedOutFailsQuietly() {
        // Logged out, a 501 on a login-checked call reaches onFailure with a single space and no
        // logout.
        answer(501, null).subscribe(observer(false, true));
        assertEquals("[fail: ]", seen.toString());
        seen.clear();
        signIn();
        answer(200, "x").subscribe(observer(false, true));
        assertEquals("[data:x]", seen.toString());
    }

    @Test
    public void code501LogsTheUserOut() {
        signIn();
        // Logged in, the same 501 calls logout and reaches neither onFailure nor onSuccees.
        answer(501, null).subscribe(observer(false, true));
        assertEquals("[logout]", seen.toString());
    }

    @Test
    public void otherCodesAndErrorsBecomeMessages() {
        answer(403, null).subscribe(observer(false, false));
        // A 200 with null data still counts as success and hands null on.
        answer(200, null).subscribe(observer(false, false));
        // An exception other than a coded answer becomes the fixed server-error message.
        Observable.<String>error(new IllegalStateException()).subscribe(observer(false, false));
        assertEquals("[fail:msg403, data:null, fail:服务器异常]", seen.toString());
    }
}
