package com.drarovik.main.chaosw.db.entity;

/**
 * A row of the offline-download database (table THREAD_INFOR).
 */
public class ThreadInfor implements java.io.Serializable {
    private Long id;
    private Long userID;
    private Long threadId;
    private Long hourID;
    private String url;
    private long start;
    private long end;
    private long finish;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public Long getHourID() {
        return hourID;
    }

    public void setHourID(Long hourID) {
        this.hourID = hourID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }
}
