package com.drarovik.main.chaosw.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class ThreadInforDao extends FieldDao<ThreadInfor> {
    public static final String TABLENAME = "THREAD_INFOR";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, Long.class, "userID", false, "USER_ID");
        public final static Property ThreadId = new Property(2, Long.class, "threadId", false, "THREAD_ID");
        public final static Property HourID = new Property(3, Long.class, "hourID", false, "HOUR_ID");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Start = new Property(5, long.class, "start", false, "START");
        public final static Property End = new Property(6, long.class, "end", false, "END");
        public final static Property Finish = new Property(7, long.class, "finish", false, "FINISH");

        static final Property[] ALL = {Id, UserID, ThreadId, HourID, Url, Start, End, Finish};
    }

    public ThreadInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ThreadInfor.class, Properties.ALL);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.ALL);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
