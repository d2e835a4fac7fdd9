/*
 * Extends GradeHour with a class that adds no fields or logic: both constructors pass straight to
 * GradeHour, and each overridden getter and setter calls the same GradeHour method and returns its
 * result unchanged. Values are therefore stored and read by GradeHour, so a SectionCourse behaves
 * as a GradeHour in every member shown here.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.db.entity.GradeHour;

public class SectionCourse extends GradeHour {
    /**
     * Passes all twelve arguments to GradeHour in the same order, so the order here must stay
     * matched to GradeHour's constructor.
     */
    public SectionCourse(Long id, Long gradeHourId, Long gradeId, Long finish, String gradeHourName, String gradeHourTeacher, String gradeHourLength, String sectionName, String url, String remark, Long length, Long extra) {
        super(id, gradeHourId, gradeId, finish, gradeHourName, gradeHourTeacher, gradeHourLength, sectionName, url, remark, length, extra);
    }

    public SectionCourse() {
    }

    @Override
    public boolean getisCheck() {
        return super.getisCheck();
    }

    @Override
    public void setisCheck(boolean ischeck) {
        super.setisCheck(ischeck);
    }

    @Override
    public Long getGradeHourID() {
        return super.getGradeHourID();
    }

    @Override
    public void setGradeHourID(Long GradeHourID) {
        super.setGradeHourID(GradeHourID);
    }

    @Override
    public Long getGradeID() {
        return super.getGradeID();
    }

    @Override
    public void setGradeID(Long GradeID) {
        super.setGradeID(GradeID);
    }

    @Override
    public String getGradeHourName() {
        return super.getGradeHourName();
    }

    @Override
    public void setGradeHourName(String GradeHourName) {
        super.setGradeHourName(GradeHourName);
    }

    @Override
    public String getGradeHourTeacher() {
        return super.getGradeHourTeacher();
    }

    @Override
    public void setGradeHourTeacher(String GradeHourTeacher) {
        super.setGradeHourTeacher(GradeHourTeacher);
    }

    @Override
    public String getGradeHourlenght() {
        return super.getGradeHourlenght();
    }

    @Override
    public void setGradeHourlenght(String GradeHourlenght) {
        super.setGradeHourlenght(GradeHourlenght);
    }

    @Override
    public Long getFinish() {
        return super.getFinish();
    }

    @Override
    public void setFinish(Long Finish) {
        super.setFinish(Finish);
    }

    @Override
    public String getSectionName() {
        return super.getSectionName();
    }

    @Override
    public void setSectionName(String SectionName) {
        super.setSectionName(SectionName);
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void setUrl(String Url) {
        super.setUrl(Url);
    }

    /**
     * Returns the Long held by GradeHour, which can be null since the type is boxed.
     */
    @Override
    public Long getLenght() {
        return super.getLenght();
    }

    @Override
    public void setLenght(Long Lenght) {
        super.setLenght(Lenght);
    }



}
