/*
 * Maps ThreadInfor download-thread records to the SQLite table THREAD_INFOR through greenDAO's
 * AbstractDao hooks. Properties, createTable, bindValues and readEntity share one column order:
 * _id, URL, START, END, FINISH, HOUR_ID, USER_ID. A property's ordinal is its cursor offset, and
 * the ordinal plus one is its bind index. The three primitive long fields map to NOT NULL columns
 * and are always bound, while the object fields are bound only when non-null. An insert writes the
 * new row id back into threadId.
 */
package com.drarovik.main.chaosw.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREAD_INFOR" (the download threads), in the form greenDAO generates.
 */
public class ThreadInforDao extends AbstractDao<ThreadInfor, Long> {

    public static final String TABLENAME = "THREAD_INFOR";

    /**
     * Start, End and Finish use long.class, which matches their NOT NULL columns and is why no
     * isNull checks guard them when reading.
     */
    public static class Properties {
        public final static Property ThreadId = new Property(0, Long.class, "threadId", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Start = new Property(2, long.class, "start", false, "START");
        public final static Property End = new Property(3, long.class, "end", false, "END");
        public final static Property Finish = new Property(4, long.class, "finish", false, "FINISH");
        public final static Property HourID = new Property(5, Long.class, "hourID", false, "HOUR_ID");
        public final static Property UserID = new Property(6, Long.class, "userID", false, "USER_ID");
    }

    public ThreadInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * START, END and FINISH are NOT NULL; the entity's primitive fields can never be null, so
     * binding always supplies a value for them, 0 if unset.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THREAD_INFOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT," +
                "\"START\" INTEGER NOT NULL," +
                "\"END\" INTEGER NOT NULL," +
                "\"FINISH\" INTEGER NOT NULL," +
                "\"HOUR_ID\" INTEGER," +
                "\"USER_ID\" INTEGER );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THREAD_INFOR\"");
    }

    /**
     * clearBindings makes skipped null fields (id, url, hourID, userID) go in as NULL instead of
     * the previous entity's value; start, end and finish are bound unconditionally. For example, a
     * new thread for range 0 to 1048575 with nothing fetched binds 3 = 0, 4 = 1048575, 5 = 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ThreadInfor entity) {
        stmt.clearBindings();
        Long threadId = entity.getThreadId();
        if (threadId != null) stmt.bindLong(1, threadId);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(2, url);
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getEnd());
        stmt.bindLong(5, entity.getFinish());
        Long hourID = entity.getHourID();
        if (hourID != null) stmt.bindLong(6, hourID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(7, userID);
    }

    /**
     * Mirror for a raw SQLiteStatement; it has to stay identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ThreadInfor entity) {
        stmt.clearBindings();
        Long threadId = entity.getThreadId();
        if (threadId != null) stmt.bindLong(1, threadId);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(2, url);
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getEnd());
        stmt.bindLong(5, entity.getFinish());
        Long hourID = entity.getHourID();
        if (hourID != null) stmt.bindLong(6, hourID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(7, userID);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * The primitive columns at offset + 2 to offset + 4 are read directly with getLong, relying on
     * the NOT NULL schema instead of isNull checks.
     */
    @Override
    public ThreadInfor readEntity(Cursor cursor, int offset) {
        return new ThreadInfor(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * Refreshes only threadId, url and finish; start, end, hourID and userID keep whatever the
     * passed object already holds, since ThreadInfor offers no setters for them.
     */
    @Override
    public void readEntity(Cursor cursor, ThreadInfor entity, int offset) {
        entity.setThreadId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFinish(cursor.getLong(offset + 4));
    }

    /**
     * Stores SQLite's new row id as threadId, so later updates by key, such as saving a new
     * finish, reach this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ThreadInfor entity, long rowId) {
        entity.setThreadId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThreadInfor entity) {
        return entity == null ? null : entity.getThreadId();
    }

    @Override
    public boolean hasKey(ThreadInfor entity) {
        return entity.getThreadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
