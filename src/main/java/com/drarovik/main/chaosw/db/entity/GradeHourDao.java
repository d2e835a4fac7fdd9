/*
 * Maps GradeHour objects to rows of the SQLite table GRADE_HOUR through greenDAO's AbstractDao
 * hooks, which run on insert, update and query. Properties, createTable, bindValues and readEntity
 * share one column order, from _id and GRADE_HOUR_ID through to DOWNLOAD_STATUS. A property's
 * ordinal is its cursor offset, and the ordinal plus one is its statement index. createTable must
 * run before any query. After an insert the new row id is written back into the entity, so later
 * updates and deletes find the row by _id.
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
 * DAO for table "GRADE_HOUR" (the downloaded lessons), in the form greenDAO generates.
 */
public class GradeHourDao extends AbstractDao<GradeHour, Long> {

    public static final String TABLENAME = "GRADE_HOUR";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal must match the column's place in createTable and the indexes used in bindValues and
     * readEntity: for example, Finish is 10, is bound at 11 and is read at offset + 10.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GradeHourID = new Property(1, Long.class, "gradeHourID", false, "GRADE_HOUR_ID");
        public final static Property GradeID = new Property(2, Long.class, "gradeID", false, "GRADE_ID");
        public final static Property UserID = new Property(3, Long.class, "userID", false, "USER_ID");
        public final static Property GradeHourName = new Property(4, String.class, "gradeHourName", false, "GRADE_HOUR_NAME");
        public final static Property GradeHourlenght = new Property(5, String.class, "gradeHourlenght", false, "GRADE_HOURLENGHT");
        public final static Property GradeHourTeacher = new Property(6, String.class, "gradeHourTeacher", false, "GRADE_HOUR_TEACHER");
        public final static Property SectionName = new Property(7, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property Lenght = new Property(9, Long.class, "lenght", false, "LENGHT");
        public final static Property Finish = new Property(10, Long.class, "finish", false, "FINISH");
        public final static Property DownloadStatus = new Property(11, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
    }

    public GradeHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table is already there; without
     * it, a second call fails in SQLite. _id is AUTOINCREMENT, so ids of deleted rows are not
     * handed out again, and every other column accepts NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRADE_HOUR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GRADE_HOUR_ID\" INTEGER," +
                "\"GRADE_ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"GRADE_HOUR_NAME\" TEXT," +
                "\"GRADE_HOURLENGHT\" TEXT," +
                "\"GRADE_HOUR_TEACHER\" TEXT," +
                "\"SECTION_NAME\" TEXT," +
                "\"URL\" TEXT," +
                "\"LENGHT\" INTEGER," +
                "\"FINISH\" INTEGER," +
                "\"DOWNLOAD_STATUS\" TEXT );");
    }

    /**
     * With ifExists false, dropping a table that is absent raises an SQL error; true turns that
     * case into a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRADE_HOUR\"");
    }

    /**
     * Binds fields in column order, with index = ordinal + 1. clearBindings runs first because the
     * statement may be reused: a null field is simply skipped, and only the clear keeps it from
     * inheriting the previous entity's value, so it goes in as NULL. A null id leaves _id unbound,
     * so SQLite picks the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GradeHour entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long gradeHourID = entity.getGradeHourID();
        if (gradeHourID != null) stmt.bindLong(2, gradeHourID);
        Long gradeID = entity.getGradeID();
        if (gradeID != null) stmt.bindLong(3, gradeID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(4, userID);
        String gradeHourName = entity.getGradeHourName();
        if (gradeHourName != null) stmt.bindString(5, gradeHourName);
        String gradeHourlenght = entity.getGradeHourlenght();
        if (gradeHourlenght != null) stmt.bindString(6, gradeHourlenght);
        String gradeHourTeacher = entity.getGradeHourTeacher();
        if (gradeHourTeacher != null) stmt.bindString(7, gradeHourTeacher);
        String sectionName = entity.getSectionName();
        if (sectionName != null) stmt.bindString(8, sectionName);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(9, url);
        Long lenght = entity.getLenght();
        if (lenght != null) stmt.bindLong(10, lenght);
        Long finish = entity.getFinish();
        if (finish != null) stmt.bindLong(11, finish);
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) stmt.bindString(12, downloadStatus);
    }

    /**
     * Same bindings for a raw Android SQLiteStatement; AbstractDao calls whichever overload
     * matches its statement type, so the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GradeHour entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long gradeHourID = entity.getGradeHourID();
        if (gradeHourID != null) stmt.bindLong(2, gradeHourID);
        Long gradeID = entity.getGradeID();
        if (gradeID != null) stmt.bindLong(3, gradeID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(4, userID);
        String gradeHourName = entity.getGradeHourName();
        if (gradeHourName != null) stmt.bindString(5, gradeHourName);
        String gradeHourlenght = entity.getGradeHourlenght();
        if (gradeHourlenght != null) stmt.bindString(6, gradeHourlenght);
        String gradeHourTeacher = entity.getGradeHourTeacher();
        if (gradeHourTeacher != null) stmt.bindString(7, gradeHourTeacher);
        String sectionName = entity.getSectionName();
        if (sectionName != null) stmt.bindString(8, sectionName);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(9, url);
        Long lenght = entity.getLenght();
        if (lenght != null) stmt.bindLong(10, lenght);
        Long finish = entity.getFinish();
        if (finish != null) stmt.bindLong(11, finish);
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) stmt.bindString(12, downloadStatus);
    }

    /**
     * The key is the row's first column, _id, read as null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Arguments follow GradeHour's constructor order, not column order, which explains the jumps:
     * offset + 10 (FINISH) comes fourth, and offset + 6 (teacher) comes before offset + 5
     * (GRADE_HOURLENGHT). With offset 0 and a row whose FINISH is NULL, the object gets finish
     * null, not the field's 0 default. Each column is checked with isNull first, so NULL comes
     * back as null rather than a number.
     */
    @Override
    public GradeHour readEntity(Cursor cursor, int offset) {
        return new GradeHour(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * Reloads an existing object in place, setter by setter in column order; every field is
     * overwritten, including the 0 defaults, with null for NULL columns.
     */
    @Override
    public void readEntity(Cursor cursor, GradeHour entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGradeHourID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGradeID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGradeHourName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGradeHourlenght(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGradeHourTeacher(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSectionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLenght(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinish(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDownloadStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * greenDAO calls this after an insert with SQLite's row id; storing it as id is what lets
     * later key-based updates and deletes reach this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GradeHour entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one that was never inserted.
     */
    @Override
    public Long getKey(GradeHour entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(GradeHour entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits greenDAO's update calls on this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
