/*
 * Holds one course product: name, ids, type, end date and picture path as strings, plus one
 * ResBean and a list of ClasssBean entries. The outer class and both nested classes extend
 * CourseItenEntity, so each also has the members of that base class. ResBean and ClasssBean share
 * the same five string fields, and ClasssBean adds TCID. All values are kept exactly as set, with
 * no parsing or defaults.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MyCourseEntity extends CourseItenEntity{

    private String ProName;
    private String JG_ProID;
    private String AllJGCID;
    private String ProType;
    /**
     * Kept as a string, so any date comparison needs parsing by the caller.
     */
    private String EndDate;
    private String PicPath;
    /**
     * A single nested entry, unlike classs, which holds many.
     */
    private ResBean res;
    /**
     * Null until setClasss is called, and getClasss returns it as is, so callers must handle null.
     */
    private List<ClasssBean> classs;

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getJG_ProID() {
        return JG_ProID;
    }

    public void setJG_ProID(String JG_ProID) {
        this.JG_ProID = JG_ProID;
    }

    public String getAllJGCID() {
        return AllJGCID;
    }

    public void setAllJGCID(String AllJGCID) {
        this.AllJGCID = AllJGCID;
    }

    public String getProType() {
        return ProType;
    }

    public void setProType(String ProType) {
        this.ProType = ProType;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String PicPath) {
        this.PicPath = PicPath;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public List<ClasssBean> getClasss() {
        return classs;
    }

    public void setClasss(List<ClasssBean> classs) {
        this.classs = classs;
    }

    /**
     * Static, so instances hold no link to an enclosing MyCourseEntity and can be created on their
     * own.
     */
    public static class ResBean extends CourseItenEntity{

        private String JGCID;
        private String SCID;

        private String CnName;
        private String ClassNum;
        private String ClassPath;

        public String getJGCID() {
            return JGCID;
        }

        public void setJGCID(String JGCID) {
            this.JGCID = JGCID;
        }

        public String getSCID() {
            return SCID;
        }

        public void setSCID(String SCID) {
            this.SCID = SCID;
        }

        public String getCnName() {
            return CnName;
        }

        public void setCnName(String CnName) {
            this.CnName = CnName;
        }

        public String getClassNum() {
            return ClassNum;
        }

        public void setClassNum(String ClassNum) {
            this.ClassNum = ClassNum;
        }

        public String getClassPath() {
            return ClassPath;
        }

        public void setClassPath(String ClassPath) {
            this.ClassPath = ClassPath;
        }
    }

    /**
     * Carries the same fields as ResBean plus TCID; the two are separate types, so one cannot be
     * stored in the other's field.
     */
    public static class ClasssBean extends CourseItenEntity{

        private String JGCID;
        private String SCID;
        private String CnName;
        private String ClassNum;
        private String ClassPath;
        /**
         * The only field ClasssBean has that ResBean lacks.
         */
        private String TCID;



        public String getJGCID() {
            return JGCID;
        }

        public void setJGCID(String JGCID) {
            this.JGCID = JGCID;
        }

        public String getSCID() {
            return SCID;
        }

        public void setSCID(String SCID) {
            this.SCID = SCID;
        }

        public String getCnName() {
            return CnName;
        }

        public void setCnName(String CnName) {
            this.CnName = CnName;
        }

        public String getClassNum() {
            return ClassNum;
        }

        public void setClassNum(String ClassNum) {
            this.ClassNum = ClassNum;
        }

        public String getClassPath() {
            return ClassPath;
        }

        public void setClassPath(String ClassPath) {
            this.ClassPath = ClassPath;
        }

        public String getTCID() {
            return TCID;
        }

        public void setTCID(String TCID) {
            this.TCID = TCID;
        }
    }
}
