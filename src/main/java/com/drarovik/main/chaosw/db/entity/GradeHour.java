package com.drarovik.main.chaosw.db.entity;

/**
 * A row of the offline-download database (table GRADE_HOUR).
 */
public class GradeHour implements java.io.Serializable {
    private Long id;
    private Long userID;
    private Long gradeHourID;
    private Long gradeID;
    private String gradeHourName;
    private String gradeHourlenght;
    private String gradeHourTeacher;
    private String sectionName;
    private String url;
    private String downloadStatus;
    private long lenght;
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

    public Long getGradeHourID() {
        return gradeHourID;
    }

    public void setGradeHourID(Long gradeHourID) {
        this.gradeHourID = gradeHourID;
    }

    public Long getGradeID() {
        return gradeID;
    }

    public void setGradeID(Long gradeID) {
        this.gradeID = gradeID;
    }

    public String getGradeHourName() {
        return gradeHourName;
    }

    public void setGradeHourName(String gradeHourName) {
        this.gradeHourName = gradeHourName;
    }

    public String getGradeHourlenght() {
        return gradeHourlenght;
    }

    public void setGradeHourlenght(String gradeHourlenght) {
        this.gradeHourlenght = gradeHourlenght;
    }

    public String getGradeHourTeacher() {
        return gradeHourTeacher;
    }

    public void setGradeHourTeacher(String gradeHourTeacher) {
        this.gradeHourTeacher = gradeHourTeacher;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getLenght() {
        return lenght;
    }

    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    /** Ticked in the offline list's delete mode; not stored. */
    private transient boolean isCheck;

    public boolean getisCheck() {
        return isCheck;
    }

    public void setisCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
