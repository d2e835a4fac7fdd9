package com.drarovik.main.chaosw.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class GradeDao extends FieldDao<Grade> {
    public static final String TABLENAME = "GRADE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property GradeID = new Property(2, Long.class, "gradeID", false, "GRADE_ID");
        public final static Property GradeTitle = new Property(3, String.class, "gradeTitle", false, "GRADE_TITLE");
        public final static Property Picture = new Property(4, byte[].class, "picture", false, "PICTURE");

        static final Property[] ALL = {Id, UserID, GradeID, GradeTitle, Picture};
    }

    public GradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Grade.class, Properties.ALL);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.ALL);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
