/*
 * Serializable bundle of one CourseHome and a list of ExamSpecialBean entries, set through the
 * constructor or through the public fields.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：课程页面解析对象
 */

public class CourseBean implements Serializable {
    public CourseHome mCourseHome;
    public List<ExamSpecialBean> mExamSpecialBeans;

    public CourseBean(CourseHome mCourseHome, List<ExamSpecialBean> mExamSpecialBeans) {
        this.mCourseHome = mCourseHome;
        this.mExamSpecialBeans = mExamSpecialBeans;
    }
}
