/*
 * Holds one lesson's data: teacher, live start and end time strings, channel, time counters and
 * free flag, each reached through plain getters and setters. Identity rests on id alone: equals
 * compares ids and hashCode hashes the id, so two beans with the same id but different names count
 * as one in sets and maps. A bean must be built with an id, and both the constructor and setId
 * take an int, so through these paths id holds a value.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.Objects;

public class LessonsBean implements Serializable{

    /**
     * Public and outside equals and hashCode, so two lessons with different size values still
     * compare equal.
     */
    public long size = 0;

    private int teacher_id;
    private String zb_etime;
    private String zb_stime;
    private String channel_id;
    private int live_type;
    private String teacher_name;
    private int already_time;
    private Integer id;
    private String name;
    private int class_id;
    private int is_free;
    private int all_time;

    public LessonsBean(int id) {
        this.id = id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getZb_etime() {
        return zb_etime;
    }

    public void setZb_etime(String zb_etime) {
        this.zb_etime = zb_etime;
    }

    public String getZb_stime() {
        return zb_stime;
    }

    public void setZb_stime(String zb_stime) {
        this.zb_stime = zb_stime;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Reads the live_type field, so the state accessors and live_type are one stored value;
     * setState(2) makes getState() return 2.
     */
    public int getState() {
        return live_type;
    }

    public void setState(int state) {
        this.live_type = state;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getAlready_time() {
        return already_time;
    }

    public void setAlready_time(int already_time) {
        this.already_time = already_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getAll_time() {
        return all_time;
    }

    public void setAll_time(int all_time) {
        this.all_time = all_time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LessonsBean that = (LessonsBean) o;
        // For example new LessonsBean(7) equals any other LessonsBean whose id is 7, whatever its
        // other fields hold.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
