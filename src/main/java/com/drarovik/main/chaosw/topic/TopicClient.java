/*
 * Keeps the state of one answering session in a shared instance: the question list, the current
 * position, the request url and parameters, mode flags and exam identifiers. Callers reach it
 * through getInstance and configure it with setters that return the same instance, so settings can
 * be chained. clear only empties the question list; nothing here resets the flags, ids or index,
 * so values from an earlier session stay until they are overwritten.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 存放当前做题所用的试题及相关状态
 */
public class TopicClient implements Serializable {
    /**
     * Public, so code can also replace or null the shared instance directly, after which
     * getInstance builds a fresh one with all defaults. A deserialized copy is a separate object
     * and does not become holder.
     */
    public static TopicClient holder;

    public static TopicClient getInstance() {
        if (holder == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (TopicClient.class) {
                if (holder == null) {
                    holder = new TopicClient();
                }
            }
        }
        return holder;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Not checked against the size of the question list.
     */
    public TopicClient setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /**
     * Empties the list in place rather than replacing it. Because setmTopic stores the caller's
     * list itself, that caller's list is emptied too.
     */
    public TopicClient clear() {
        if (mTopic != null) {
            mTopic.clear();
        }
        return this;
    }

    public List<TopicBean> getTopic() {
        // Recreated only after setmTopic was passed null.
        if (mTopic == null) {
            mTopic = new ArrayList<>();
        }
        return mTopic;
    }

    public TopicClient setmTopic(List<TopicBean> mTopic) {
        this.mTopic = mTopic;
        return this;
    }

    public List<TopicBean> getBehindTopic() {
        return mBehindTopic;
    }

    public TopicClient setBehindTopic(List<TopicBean> mBehindTopic) {
        this.mBehindTopic = mBehindTopic;
        return this;
    }

    public String getSubmit_url() {
        return submit_url;
    }

    public TopicClient setSubmit_url(String submit_url) {
        this.submit_url = submit_url;
        return this;
    }

    public Map<String, Object> getPam() {
        return pam;
    }

    public TopicClient setPam(Map<String, Object> pam) {
        this.pam = pam;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public TopicClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getMode() {
        return mMode;
    }

    public TopicClient setMode(int mMode) {
        this.mMode = mMode;
        return this;
    }

    public boolean isContinue() {
        return mContinue;
    }

    public TopicClient setContinue(boolean aContinue) {
        mContinue = aContinue;
        return this;
    }

    public boolean isOldShowAnswer() {
        return isOldShowAnswer;
    }

    public TopicClient setOldShowAnswer(boolean oldShowAnswer) {
        isOldShowAnswer = oldShowAnswer;
        return this;
    }

    public boolean isRord() {
        return isRord;
    }

    public TopicClient setRord(boolean rord) {
        isRord = rord;
        return this;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public TopicClient setDialog(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public TopicClient setLocation(boolean location) {
        isLocation = location;
        return this;
    }

    public boolean isPracticeMode() {
        return isPracticeMode;
    }

    public TopicClient setPracticeMode(boolean practiceMode) {
        isPracticeMode = practiceMode;
        return this;
    }

    public int isUnified() {
        return isUnified;
    }

    public TopicClient setIsUnified(int isUnified) {
        this.isUnified = isUnified;
        return this;
    }

    public String getCnID() {
        return mCnID;
    }

    public TopicClient setCnID(String mCnID) {
        this.mCnID = mCnID;
        return this;
    }

    public int getScore() {
        return mScore;
    }

    public TopicClient setScore(int mScore) {
        this.mScore = mScore;
        return this;
    }

    public String getRecordId() {
        // When ObjectUtil reports the record id as null or empty, "0" is returned in its place.
        return ObjectUtil.isNullOrEmpty(mRecordId) ? "0" : mRecordId;
    }

    public TopicClient setRecordId(String mRecordId) {
        this.mRecordId = mRecordId;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public TopicClient setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
        return this;
    }

    public Long getTimer() {
        // Autoboxes the primitive field, so the result is never null.
        return mTimer;
    }

    //不足10秒按0处理
    public TopicClient setTimer(long mTimer) {
        // Values under 10 * 1000 collapse to 0: 9999 becomes 0, while 10000 is kept. Negative
        // values also become 0.
        this.mTimer = mTimer < 10 * 1000 ? 0 : mTimer;
        return this;
    }

    public String getCnName() {
        return mCnName;
    }

    public TopicClient setCnName(String mCnName) {
        this.mCnName = mCnName;
        return this;
    }

    public int getRealType() {
        return mRealType;
    }

    public TopicClient setRealType(int mRealType) {
        this.mRealType = mRealType;
        return this;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public TopicClient setSourceType(int mSourceType) {
        this.mSourceType = mSourceType;
        return this;
    }

    /**
     * Field initializers run at construction, so a new instance starts with empty lists, index 0
     * and empty ids.
     */
    private List<TopicBean> mTopic = new ArrayList<>();
    private List<TopicBean> mBehindTopic = new ArrayList<>();
    private int currentIndex = 0;
    private String url;
    private Map<String, Object> pam;
    private int mMode;//模式
    private boolean mContinue;//继续做题
    private boolean isOldShowAnswer;//正确答案显示
    private boolean isRord;//是否乱序
    private boolean isDialog;//是否弹出对话框
    private boolean isLocation;//定位
    private boolean isPracticeMode;//练习模式
    private int isUnified;//是否是统一考试
    private String mCnID = "";//考试计划ID
    private int mScore;//总分数
    private String mRecordId = "";//考试记录ID
    private String mSubjectId = "";//科目ID
    private long mTimer = 0;// 剩余时间
    private String submit_url;//提交交卷地址
    private String mCnName = "";//考试计划名称
    private int mSourceType;
    private int mRealType;
}
