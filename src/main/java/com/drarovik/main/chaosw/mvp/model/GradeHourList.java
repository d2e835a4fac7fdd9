/*
 * Groups GradeHour entries under a section name. The list is public and also has accessors, and
 * both fields stay null unless values are passed or set.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.db.entity.GradeHour;

import java.util.List;

/**
 * 课时实体类
 */
public class GradeHourList{
    private String sectionName;
    public List<GradeHour> gradeHours;

    public GradeHourList() {
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up here.
     */
    public GradeHourList(String sectionName, List<GradeHour> gradeHours) {
        this.sectionName = sectionName;
        this.gradeHours = gradeHours;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<GradeHour> getGradeHours() {
        return gradeHours;
    }

    public void setGradeHours(List<GradeHour> gradeHours) {
        this.gradeHours = gradeHours;
    }
}
