/*
 * Combines a list of ClassRecord courses with a list of TikuBean entries. Each TikuBean carries an
 * id, name, type, pass score, subject and record ids, item and right counts, a source name and a
 * creation time. isPaper decides from source_name whether an entry is a paper.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class Learning {
    /**
     * Both lists start null until their setters run, and the getters return the stored reference
     * rather than a copy.
     */
    private  List<ClassRecord> course;
    private List<TikuBean> tiku;

    public List<ClassRecord> getCourse() {
        return course;
    }

    public void setCourse(List<ClassRecord> course) {
        this.course = course;
    }

    public List<TikuBean> getTiku() {
        return tiku;
    }

    public void setTiku(List<TikuBean> tiku) {
        this.tiku = tiku;
    }

    /**
     * A static nested class, so its instances hold no Learning reference and can be built on their
     * own.
     */
    public static class TikuBean {

        private int id;
        private String name;
        private int type;
        private String score; // 及格分
        private int subject_id;// 试卷id
        private int item_num;
        private String source_name;
        private int record_id;
        private int right_num;
        private String create_time;

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public int getId() {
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getRight_num() {
            return right_num;
        }

        public void setRight_num(int right_num) {
            this.right_num = right_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getItem_num() {
            return item_num;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        /**
         * Calling "paper".equals means a null source_name returns false instead of throwing. The
         * match is case-sensitive, so "Paper" also returns false.
         */
        public boolean isPaper(){
            if("paper".equals(source_name))
                return true;//试卷
            else
                return  false;//练习 views
        }
    }

}
