/*
 * Collects the outcome of a topic or paper attempt: counts, scores, time, answer sites, ranking
 * info and recommended courses. Setters return this, so a result can be built in one chained
 * expression. The ranking getters read the private info object and fall back to 0 when ObjectUtil
 * reports it null or empty; isHasInfo exposes that same check.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.topic.SiteBean;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicResultEvent implements Serializable {

    public boolean is_paper = false;
    public int total = 0;
    public double user_score = 0;
    public int score = 0;
    public int status = 0;
    public int user_time = 0;
    public int error = 0;
    /**
     * Starts as an empty list; setSiteBeans replaces the reference instead of copying into it.
     */
    public List<SiteBean> siteBeans=new ArrayList<>();
    public String data = "";
    private List<TopicResultBean.RecommendBean> recommend;
    private TopicResultBean.InfoBean info;

    public TopicResultEvent setIs_paper(boolean is_paper) {
        this.is_paper = is_paper;
        return this;
    }

    public TopicResultEvent setTotal(int total) {
        this.total = total;
        return this;
    }

    public TopicResultEvent setError(int error) {
        this.error = error;
        return this;
    }

    public TopicResultEvent setUser_score(double user_score) {
        this.user_score = user_score;
        return this;
    }

    public TopicResultEvent setData(String data) {
        this.data = data;
        return this;
    }

    /**
     * Accepts a long and narrows it to int, so a duration within the int range, such as 125, is
     * stored unchanged.
     */
    public TopicResultEvent setUser_time(long user_time) {
        this.user_time = (int) user_time;
        return this;
    }

    /**
     * Reads info.getMax_score(), and returns 0 when info is absent, so a real score of 0 and
     * missing info look the same here.
     */
    public int getTop_score() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getMax_score();
    }

    /**
     * Reads info.getDown(), and getTotal_ranking reads info.getCount_num(); both return 0 without
     * info, so check isHasInfo to tell the two cases apart.
     */
    public int getMy_ranking() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getDown();
    }

    public int getTotal_ranking() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getCount_num();
    }


    public List<SiteBean> getSiteBeans() {
        return siteBeans;
    }

    public TopicResultEvent setSiteBeans(List<SiteBean> siteBeans) {
        this.siteBeans = siteBeans;
        return this;
    }

    public int getUser_time() {
        return user_time;
    }

    public boolean isIs_paper() {
        return is_paper;
    }

    public int getTotal() {
        return total;
    }

    public int getError() {
        return error;
    }

    /**
     * Derived, not stored: with total 10 and error 3 this returns 7, so both setTotal and setError
     * must have been called first.
     */
    public int getCorrect() {
        return total - error;
    }

    public String getData() {
        return data;
    }

    public double getUser_score() {
        return user_score;
    }

    public int getScore() {
        return score;
    }

    public TopicResultEvent setScore(int score) {
        this.score = score;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public TopicResultEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public boolean isHasInfo() {
        return !ObjectUtil.isNullOrEmpty(info);
    }

    public TopicResultEvent setInfo(TopicResultBean.InfoBean infoBean) {
        this.info = infoBean;
        return this;
    }

    /**
     * Never returns null; when recommend is missing it returns a fresh empty ArrayList, so adding
     * to that result does not change this event.
     */
    public List<TopicResultBean.RecommendBean> getCourses() {
        return recommend == null ? new ArrayList<>() : recommend;
    }

    public TopicResultEvent setCourses(List<TopicResultBean.RecommendBean> courses) {
        this.recommend = courses;
        return this;
    }
}
