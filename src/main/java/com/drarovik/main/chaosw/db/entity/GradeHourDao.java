package com.drarovik.main.chaosw.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class GradeHourDao extends FieldDao<GradeHour> {
    public static final String TABLENAME = "GRADE_HOUR";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property GradeHourID = new Property(2, Long.class, "gradeHourID", false, "GRADE_HOUR_ID");
        public final static Property GradeID = new Property(3, Long.class, "gradeID", false, "GRADE_ID");
        public final static Property GradeHourName = new Property(4, String.class, "gradeHourName", false, "GRADE_HOUR_NAME");
        public final static Property GradeHourlenght = new Property(5, String.class, "gradeHourlenght", false, "GRADE_HOURLENGHT");
        public final static Property GradeHourTeacher = new Property(6, String.class, "gradeHourTeacher", false, "GRADE_HOUR_TEACHER");
        public final static Property SectionName = new Property(7, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property DownloadStatus = new Property(9, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property Lenght = new Property(10, long.class, "lenght", false, "LENGHT");
        public final static Property Finish = new Property(11, long.class, "finish", false, "FINISH");

        static final Property[] ALL = {Id, UserID, GradeHourID, GradeID, GradeHourName, GradeHourlenght, GradeHourTeacher, SectionName, Url, DownloadStatus, Lenght, Finish};
    }

    public GradeHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GradeHour.class, Properties.ALL);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.ALL);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
