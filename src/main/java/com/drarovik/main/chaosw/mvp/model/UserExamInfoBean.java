/*
 * Pairs a user id with an exam id and name; equality and hashing use the user id only.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserExamInfoBean implements Serializable {
    public String user_id = "";
    public String exam_id = "";
    public String exam_name = "";

    public UserExamInfoBean(String user_id, String exam_id, String exam_name) {
        this.user_id = user_id;
        this.exam_id = exam_id;
        this.exam_name = exam_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UserExamInfoBean that = (UserExamInfoBean) obj;
        // Exam fields are ignored, so records for the same user with different exams are equal and
        // a HashSet keeps just one of them.
        return TextUtils.equals(this.user_id, that.user_id);
    }

    @Override
    public int hashCode() {
        return user_id.hashCode();
    }
}
