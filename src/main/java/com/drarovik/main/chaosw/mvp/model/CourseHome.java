/*
 * Groups what the course store shows for one exam: banners, subject tabs, packages and one page of
 * classes for the chosen subject. Gson fills it, and @SerializedName ties the keys package and
 * class, which are reserved words in Java, to packageX and classX. Subjects use int ids, while the
 * listed classes use string ids.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The course store of one exam: banners, subjects, packages and one page of the chosen subject's
 * classes.
 */
public class CourseHome implements Serializable {
    private List<BannerBean> banner;
    private List<SubjectBean> subject;
    /**
     * The key package stays bound to packageX through this annotation, even if the field is
     * renamed.
     */
    @SerializedName("package")
    private List<PackageCoursBean> packageX;
    @SerializedName("class")
    private ClassBean classX;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public List<PackageCoursBean> getPackageX() {
        return packageX;
    }

    public ClassBean getClassX() {
        return classX;
    }

    public static class SubjectBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One page of classes: list holds this page's entries, and page_total comes with it.
     */
    public static class ClassBean implements Serializable {
        private int page_total;
        private List<ListBean> list;

        public int getPage_total() {
            return page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** A class on sale. */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            private String img;
            private String price;
            private String teacher_name;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getTeacher_name() {
                return teacher_name;
            }
        }
    }
}
