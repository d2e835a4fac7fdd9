package com.drarovik.main.chaosw.custom;

import android.content.Context;

import com.drarovik.main.chaosw.BuildConfig;
import com.drarovik.main.chaosw.db.UserDaoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters that differ between builds.
 */
public class CustomParamController {

    /** The chosen exam, which most lists are filtered by. */
    public static Map<String, Object> getCommonMap() {
        // A new map on each call, so callers may add to it.
        Map<String, Object> map = new HashMap<>();
        map.put("exam_id", UserDaoHelper.getExamId());
        return map;
    }

    /** One page of the course store's classes of a subject (empty: the exam's first subject). */
    public static Map<String, Object> getHomeCourseMap(String subjectId, int page) {
        Map<String, Object> map = getCommonMap();
        map.put("subject_id", subjectId);
        map.put("page", page);
        return map;
    }

    /** One page of the exam's hot packages. */
    public static Map<String, Object> getMoreHotMealsMap(int page) {
        Map<String, Object> map = getCommonMap();
        map.put("page", page);
        return map;
    }

    /** The given parameters and the common ones. */
    public static Map<String, Object> addCommonMap(Map<String, Object> map) {
        // The given map is changed in place and returned. Common keys overwrite the caller's:
        // {"exam_id": "7", "page": 2} gets the chosen exam_id.
        map.putAll(getCommonMap());
        return map;
    }

    /** Feedback: the contact mobile and the text. */
    public static Map<String, Object> getFeedBackMap(String mobile, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("content", content);
        return map;
    }

    /** All exam categories of the agency. */
    public static Map<String, Object> getExamMap() {
        // An empty, mutable map.
        return new HashMap<>();
    }

    public static Map<String, Object> getCheckVersionMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "android");
        // The integer version code of this build.
        map.put("version", BuildConfig.VERSION_CODE);
        return map;
    }

    /** Sign-in and sign-up: this agency's build sends the fields as the screen gives them. */
    public static Map<String, Object> getRegistAndLoginMap(Map<String, Object> map) {
        // Returns the same instance, unchanged.
        return map;
    }

    /** This agency's build sets nothing beyond what App gives the push agent. */
    public static void initPushConfig(Context context) {
    }
}
