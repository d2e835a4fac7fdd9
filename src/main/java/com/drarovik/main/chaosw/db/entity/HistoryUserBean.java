package com.drarovik.main.chaosw.db.entity;

/**
 * An account signed in on this device (the login screen offers them again); one per user id.
 */
public class HistoryUserBean {
    public String user_id;
    public String account;

    public HistoryUserBean(String user_id) {
        this.user_id = user_id;
    }

    public HistoryUserBean(String user_id, String account) {
        this.user_id = user_id;
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only user_id, so a set keeps one entry per user whatever account
        // holds.
        return o instanceof HistoryUserBean && String.valueOf(user_id).equals(((HistoryUserBean) o).user_id);
    }

    @Override
    public int hashCode() {
        return String.valueOf(user_id).hashCode();
    }
}
