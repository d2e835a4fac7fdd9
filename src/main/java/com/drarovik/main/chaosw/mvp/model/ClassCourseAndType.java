/*
 * Serializable holder that combines a list of GetClassCourse entries with a list of AskType
 * entries.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ClassCourseAndType implements Serializable {
    public List<GetClassCourse> classCourses;
    public List<AskType> types;
}
