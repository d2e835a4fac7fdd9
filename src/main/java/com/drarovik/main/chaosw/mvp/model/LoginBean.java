/*
 * Holds the signed-in user's profile, token, and agency and exam details, plus a nested
 * AgencyIconBean with agency logo and contact strings. Most String fields start as empty strings,
 * and several getters also map a null value back to an empty string, so callers reading those
 * fields get no null. Identity is the id string: equals and hashCode both use it, so two beans for
 * the same id match regardless of token or profile. The is_assess value is held as an int and
 * exposed as a boolean.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String id = "";
    private String user_name = "";
    private String head_pic = "";
    private String real_name = "";
    private String mobile = "";
    private String email = "";
    private String token = "";

    private String uuid;
    private String exam_id;
    private String exam_name;
    /**
     * Serializable along with its outer bean, so a whole LoginBean including this icon bean can go
     * through Java serialization.
     */
    private AgencyIconBean agency_icon;
    private String agency_id;
    private String agency_name = "";
    /**
     * Gson fills this field from the JSON key is_assess rather than from the field name.
     */
    @SerializedName("is_assess")
    private int first_evaluation = 0;
    private String agency_contact = "";
    private String agency_icon_file = "";
    /**
     * 现在的考试ID
     */
    private int current_exam = 0;
    private String current_exam_name = "";

    public int getCurrent_exam() {
        return current_exam;
    }

    public void setCurrent_exam(int current_exam) {
        this.current_exam = current_exam;
    }

    public String getCurrent_exam_name() {
        return current_exam_name;
    }

    public void setCurrent_exam_name(String current_exam_name) {
        this.current_exam_name = current_exam_name;
    }

    public String getAgency_contact() {
        // A null value, e.g. after setAgency_contact(null), is replaced with an empty string and
        // stored back, so later reads also see the empty string.
        if (agency_contact == null) {
            agency_contact = "";
        }
        return agency_contact;
    }

    public void setAgency_contact(String agency_contact) {
        this.agency_contact = agency_contact;
    }

    public AgencyIconBean getAgency_icon() {
        return agency_icon;
    }

    public void setAgency_icon(AgencyIconBean agency_icon) {
        this.agency_icon = agency_icon;
    }

    public String getAgency_icon_file() {
        return agency_icon_file;
    }

    public void setAgency_icon_file(String agency_icon_file) {
        this.agency_icon_file = agency_icon_file;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Any non-zero value is first folded to 1 and stored, then compared with 1; a stored 2 becomes
     * 1 and the method returns true, while 0 returns false.
     */
    public boolean getFirst_evaluation() {
        if (first_evaluation != 0) {
            first_evaluation = 1;
        }
        return first_evaluation == 1;
    }

    public void setFirst_evaluation(boolean first_evaluation) {
        // Stores the boolean as 1 or 0, the values getFirst_evaluation tests.
        this.first_evaluation = first_evaluation ? 1 : 0;
    }

    public String getUser_name() {
        // Returns an empty string for null without changing the field; the email, real_name and
        // mobile getters do the same.
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getReal_name() {
        return real_name == null ? "" : real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Compares ids only, as hashCode hashes them; throws NullPointerException if this bean's id has
     * been set to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoginBean loginBean = (LoginBean) o;
        return id.equals(loginBean.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so beans equal by id share a hash code.
        return id.hashCode();
    }

    /**
     * Static and serializable, with every field starting as an empty string. Its agency_contact is
     * separate from the outer LoginBean's own agency_contact field.
     */
    public static class AgencyIconBean implements Serializable{

        private String agency_wap_logo = "";
        private String agency_video_logo = "";
        private String agency_contact = "";

        public String getAgency_contact() {
            return agency_contact;
        }

        public void setAgency_contact(String agency_contact) {
            this.agency_contact = agency_contact;
        }

        public String getAgency_wap_logo() {
            return agency_wap_logo;
        }

        public void setAgency_wap_logo(String agency_wap_logo) {
            this.agency_wap_logo = agency_wap_logo;
        }

        public String getAgency_video_logo() {
            return agency_video_logo;
        }

        public void setAgency_video_logo(String agency_video_logo) {
            this.agency_video_logo = agency_video_logo;
        }
    }
}
