/*
 * Serializable pair of a lesson version name and a version string, both public.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class LessonVersionBean implements Serializable {

    public String lesson_version_name;
    public String lesson_version;
}
