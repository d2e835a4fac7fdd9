package com.drarovik.main.chaosw.db.entity;

/**
 * One download thread of a lesson: the byte range [start, end] of the file it fetches and how many
 * of those bytes it has written (finish), so a stopped download resumes where it was.
 */
public class ThreadInfor {
    /**
     * Null until inserted; ThreadInforDao then writes the row id back.
     */
    private Long threadId;
    private String url;
    /**
     * Both range ends are inclusive: start 0 and end 999 cover 1000 bytes. With start 1000 and
     * finish 200, fetching continues at byte 1200.
     */
    private long start;
    private long end;
    private long finish;
    private Long hourID;
    private Long userID;

    public ThreadInfor() {
    }

    public ThreadInfor(Long threadId, String url, long start, long end, long finish, Long hourID, Long userID) {
        this.threadId = threadId;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finish = finish;
        this.hourID = hourID;
        this.userID = userID;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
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

    public long getEnd() {
        return end;
    }

    public long getFinish() {
        return finish;
    }

    /**
     * Only finish has a setter; start and end stay as constructed.
     */
    public void setFinish(long finish) {
        this.finish = finish;
    }

    public Long getHourID() {
        return hourID;
    }

    public Long getUserID() {
        return userID;
    }
}
