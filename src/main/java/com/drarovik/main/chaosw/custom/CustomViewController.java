package com.drarovik.main.chaosw.custom;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * Screens and steps that differ between builds.
 */
public class CustomViewController {

    /** Signs the user out on this device. */
    public static void delUser() {
        SharedPrefUtil.getInstance().remove(UserDaoHelper.KEY);
    }
}
