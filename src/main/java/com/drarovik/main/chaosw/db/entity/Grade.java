/*
 * A plain entity that GradeDao reads and writes. id is the table's own key, separate from gradeID,
 * and userID ties the row to a user. picture holds the icon's bytes.
 */
package com.drarovik.main.chaosw.db.entity;

/**
 * A class (grade) with downloaded lessons, kept per user with its icon.
 */
public class Grade {
    /**
     * Null until the entity is inserted; GradeDao then sets it from the row id.
     */
    private Long id;
    private Long gradeID;
    private Long userID;
    private String gradeTitle;
    /**
     * Held as given: the getter and setter pass the same array, not a copy.
     */
    private byte[] picture;
    /** Whether the row is ticked in the offline list; not stored. */
    private boolean isCheck;

    public Grade() {
    }

    public Grade(Long id, Long gradeID, Long userID, String gradeTitle, byte[] picture) {
        this.id = id;
        this.gradeID = gradeID;
        this.userID = userID;
        this.gradeTitle = gradeTitle;
        this.picture = picture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    /**
     * GradeDao does not store this flag, so it is false for every entity read from the database.
     */
    public boolean getisCheck() {
        return isCheck;
    }

    public void setisCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
