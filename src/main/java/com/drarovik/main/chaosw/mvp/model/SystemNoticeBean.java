/*
 * Holds a notice text and the time it was received, with equality that treats repeats of the same
 * text close in time as one notice.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

public class SystemNoticeBean implements Serializable {

    /**
     * 收到通知的时间。五分钟内相同的公告只显示一份
     */
    public Date date;

    public SystemNoticeBean(Date date, String notice) {
        this.date = date;
        this.notice = notice;
    }

    /**
     * 提示公告内容
     */
    public String notice;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SystemNoticeBean that = (SystemNoticeBean) obj;
        // Whole minutes between the two dates: 4 minutes 59 seconds gives 4, which still counts as
        // a repeat, while 5 minutes gives 5 and does not.
        long minutes = TimeUtils.getTimeSpan(this.date, that.date, TimeConstants.MIN);
        return !(minutes >= 5 || !TextUtils.equals(this.notice, that.notice)) ;
    }

    /**
     * 只按公告内容计算
     *
     * @return
     */
    @Override
    public int hashCode() {
        return notice.hashCode();
    }
}
