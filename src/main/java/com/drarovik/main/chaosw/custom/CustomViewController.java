package com.drarovik.main.chaosw.custom;

import android.app.Activity;
import android.view.View;

import com.drarovik.main.chaosw.db.HistoryUserDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.HistoryUserBean;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.view.fragment.MineFragment;
import com.drarovik.main.chaosw.mvp.view.iview.ILoginView;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * Screens and steps that differ between builds.
 */
public class CustomViewController {

    /** Signs the user out on this device. */
    public static void delUser() {
        // Only the user entry is removed. Other saved settings stay.
        SharedPrefUtil.getInstance().remove(UserDaoHelper.KEY);
    }

    /** The Me tab: this agency's build shows the message centre row. */
    public static void setMeUi(MineFragment fragment, View messageCentre, View divider) {
        messageCentre.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * After a sign-in (or a sign-up, which signs in): the account joins the saved accounts, and the
     * screen closes with RESULT_OK, so a screen that sent the user here goes on.
     */
    public static void LoginNext(Activity activity) {
        // Precondition: the signed-in user is already stored.
        LoginBean user = UserDaoHelper.readUser();
        // The account as typed, when the screen offers one. Otherwise the user's mobile is saved.
        String account = activity instanceof ILoginView ? ((ILoginView) activity).getAccount() : "";
        HistoryUserDaoHelper.getInstance().addupdate(new HistoryUserBean(user.getId(),
                ObjectUtil.isNullOrEmpty(account) ? user.getMobile() : account));
        // Set before finish, so the result reaches the screen that opened this one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
