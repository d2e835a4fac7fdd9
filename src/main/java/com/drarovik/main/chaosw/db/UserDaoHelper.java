/*
 * Stores the logged-in user's LoginBean and the chosen exam in shared preferences and exposes
 * their fields. The user is saved whole under KEY and read back by readUser, and each getter falls
 * back to "", 0 or false when no user is stored. The exam id and name are kept as separate
 * strings. Saving a user or exam also calls into CustomActionController, and deleting the user is
 * handed to CustomViewController.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * 用户信息帮助类
 */

public class UserDaoHelper {

    public static final String KEY = "USERDAO";
    public static final String EXAM_ID = "xinxinghuaEXAM_ID";
    public static final String EXAM_NAME = "xinxinghuaEXAM_NAME";
    public static final String AGENCY_ICON = "AGENCY_ICON";

    public static void savaUser(LoginBean loginBean) {
        // The hook is called before the write, while the previous user is still stored.
        CustomActionController.preSaveUser(loginBean);
        SharedPrefUtil.getInstance().write(KEY, loginBean);
    }

    public static void updateUser(LoginBean loginBean) {
        // Writes without the pre-save hook; savaEvaluation uses it to persist a changed flag.
        SharedPrefUtil.getInstance().write(KEY, loginBean);
    }

    public static LoginBean.AgencyIconBean getLogoUrl() {
        LoginBean loginBean = readUser();
        return CustomActionController.getAgencyIconBean(loginBean);
    }

    public static LoginBean readUser() {
        return SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
    }

    public static boolean isLogin() {
        // True when the bean read under KEY passes ObjectUtil's not-null-or-empty check.
        return !ObjectUtil.isNullOrEmpty(SharedPrefUtil.getInstance().read(KEY, LoginBean.class));
    }

    public static void delUser() {
        CustomViewController.delUser();
    }

    public static String getAgencyId() {
        // Getters of this form read preferences twice, once for the check and once for the field.
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getAgency_id();
    }

    public static String getUserId() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getId();
    }

    public static String getUseDownFile(Long userId) {
        // A userId of 0 picks the logged-in id, so 0 with logged-in id 42 gives ".downloads42";
        // with no user the name is ".downloads0".
        return FileUtil.getExternalFilesDir(".downloads" + (userId == 0 ? getLongUserId() : userId));
    }

    public static Long getLongUserId() {
        // The stored id must be numeric, or parseLong throws NumberFormatException to the caller;
        // no stored user gives 0.
        return ObjectUtil.isNullOrEmpty(readUser()) ? 0L : Long.parseLong(readUser().getId());
    }

    public static String getUserToken() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getToken();
    }

    public static String getUserName() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getUser_name();
    }
    public static String getEmail() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getEmail();
    }

    public static String getUserRealName() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getReal_name();
    }

    public static String getUserAgency_name() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : (readUser().getAgency_name());
    }

    public static String getUserHeadPic() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getHead_pic();
    }

    public static String getExamId() {
        return SharedPrefUtil.getInstance().getString(EXAM_ID, "");
    }

    public static String getExamName() {
        return SharedPrefUtil.getInstance().getString(EXAM_NAME, "");
    }

    public static String getMobile() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : (readUser().getMobile());
    }

    public static void savaExam(String examId, String examName) {
        SharedPrefUtil.getInstance().putString(EXAM_ID, examId);
        SharedPrefUtil.getInstance().putString(EXAM_NAME, examName);
        // The hook runs only after both strings are written.
        CustomActionController.postSavaExam(examId, examName);
    }


    public static boolean isFirstEvaluation() {
        LoginBean loginBean = SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
        // False when no user is stored, otherwise the stored first-evaluation flag.
        return !ObjectUtil.isNullOrEmpty(loginBean) && loginBean.getFirst_evaluation();
    }

    public static boolean hasExam() {
        // Only the exam id is checked, not the name.
        return !ObjectUtil.isNullOrEmpty(SharedPrefUtil.getInstance().getString(EXAM_ID, ""));
    }

    public static void savaEvaluation(boolean first) {
        LoginBean loginBean = SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
        // With no stored user the flag is not saved anywhere.
        if (!ObjectUtil.isNullOrEmpty(loginBean)) {
            loginBean.setFirst_evaluation(first);
            updateUser(loginBean);
        }
    }

    public  static String getAgencyContact(){
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getAgency_contact();
    }

    public static String getMeName() {
        // Falls back in order real name, mobile, user name; for example an empty real name and a
        // mobile of "138" give "138".
        if (ObjectUtil.isNullOrEmpty(getUserRealName())) {
            if (ObjectUtil.isNullOrEmpty(getMobile())) {
                return getUserName();
            }
            return getMobile();
        }
        return getUserRealName();
    }

    public static String getPolyvStudentNickName() {
        if (ObjectUtil.isNullOrEmpty(getUserRealName())) {
            // Without a real name the user id string is used, which is "" when no user is stored.
            return getUserId();
        }
        return getUserRealName();
    }
}
