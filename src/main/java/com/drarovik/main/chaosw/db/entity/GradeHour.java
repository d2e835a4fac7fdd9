/*
 * Holds one lesson row of the GRADE_HOUR table, which GradeHourDao reads and writes: its source
 * url, lengths, progress and status for one user and class. GradeHourDao.readEntity builds it
 * through the twelve-argument constructor, whose parameter order differs from both field and
 * column order. Saving reads each getter. The setters serve the other read path, which refills an
 * object that already exists.
 */
package com.drarovik.main.chaosw.db.entity;

import java.io.Serializable;

/**
 * A downloaded (or downloading) lesson of a class: where it comes from, its length and how much of
 * it is on disk. downloadStatus is "0" downloading, "1" finished, anything else stopped.
 */
public class GradeHour implements Serializable {
    private Long id;
    private Long gradeHourID;
    private Long gradeID;
    /**
     * Starts at 0 only for objects built with the no-argument constructor; the full constructor
     * and the DAO's readers replace it, with null when the USER_ID column is NULL.
     */
    private Long userID = 0L;
    private String gradeHourName;
    private String gradeHourlenght;
    private String gradeHourTeacher;
    private String sectionName;
    private String url;
    /**
     * Numeric length, kept apart from the text gradeHourlenght; it starts at 0, but the readers
     * replace it with null when the LENGHT column is NULL.
     */
    private Long lenght = 0L;
    /**
     * Amount already on disk; 0 until set, and null rather than 0 after reading a row whose FINISH
     * column is NULL.
     */
    private Long finish = 0L;
    private String downloadStatus;
    /** Whether the row is ticked in the offline list; not stored. */
    private transient boolean isCheck;

    public GradeHour() {
    }

    /**
     * Parameters run id, gradeHourID, gradeID, finish, name, teacher, gradeHourlenght, section,
     * url, status, lenght, userID, which is not field order. GradeHourDao.readEntity passes cursor
     * columns in exactly this order, so reordering either side silently swaps values of the same
     * type, such as teacher and gradeHourlenght.
     */
    public GradeHour(Long id, Long gradeHourID, Long gradeID, Long finish, String gradeHourName, String gradeHourTeacher,
                     String gradeHourlenght, String sectionName, String url, String downloadStatus, Long lenght, Long userID) {
        this.id = id;
        this.gradeHourID = gradeHourID;
        this.gradeID = gradeID;
        this.userID = userID;
        this.gradeHourName = gradeHourName;
        this.gradeHourlenght = gradeHourlenght;
        this.gradeHourTeacher = gradeHourTeacher;
        this.sectionName = sectionName;
        this.url = url;
        this.lenght = lenght;
        this.finish = finish;
        this.downloadStatus = downloadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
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

    public Long getLenght() {
        return lenght;
    }

    public void setLenght(Long lenght) {
        this.lenght = lenght;
    }

    public Long getFinish() {
        return finish;
    }

    public void setFinish(Long finish) {
        this.finish = finish;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean getisCheck() {
        return isCheck;
    }

    public void setisCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
