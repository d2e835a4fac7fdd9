/*
 * Maps Grade to the table GRADE for greenDAO. The five Properties, indexes 0 to 4, follow the
 * CREATE TABLE column order. bindValues binds each at index plus one, and readEntity reads each at
 * offset plus index, so the three lists must stay in step. Fields go through Grade's getters and
 * setters. isCheck has no column, so it is neither stored nor read.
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
 * DAO for table "GRADE" (the classes with downloads), in the form greenDAO generates.
 */
public class GradeDao extends AbstractDao<Grade, Long> {

    public static final String TABLENAME = "GRADE";

    public static class Properties {
        /**
         * The key column _id is separate from GRADE_ID. No unique rule is set on GRADE_ID, so
         * several rows may hold the same class id, for example for two users.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GradeID = new Property(1, Long.class, "gradeID", false, "GRADE_ID");
        /**
         * A Long, not a long, so a row can have no user, and USER_ID then holds NULL.
         */
        public final static Property UserID = new Property(2, Long.class, "userID", false, "USER_ID");
        public final static Property GradeTitle = new Property(3, String.class, "gradeTitle", false, "GRADE_TITLE");
        /**
         * Stored as a BLOB; a null picture leaves the column NULL.
         */
        public final static Property Picture = new Property(4, byte[].class, "picture", false, "PICTURE");
    }

    public GradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id has a constraint. Every other column accepts NULL, to match the nullable
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GRADE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GRADE_ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"GRADE_TITLE\" TEXT," +
                "\"PICTURE\" BLOB );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRADE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Grade entity) {
        // Clearing comes first because a reused statement would otherwise keep the previous
        // entity's value in any column that this entity leaves null.
        stmt.clearBindings();
        Long id = entity.getId();
        // Left unbound when null, so SQLite picks the id on insert.
        if (id != null) stmt.bindLong(1, id);
        Long gradeID = entity.getGradeID();
        if (gradeID != null) stmt.bindLong(2, gradeID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(3, userID);
        String gradeTitle = entity.getGradeTitle();
        if (gradeTitle != null) stmt.bindString(4, gradeTitle);
        byte[] picture = entity.getPicture();
        if (picture != null) stmt.bindBlob(5, picture);
    }

    /**
     * The same binding for the platform SQLiteStatement; keep both versions in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Grade entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long gradeID = entity.getGradeID();
        if (gradeID != null) stmt.bindLong(2, gradeID);
        Long userID = entity.getUserID();
        if (userID != null) stmt.bindLong(3, userID);
        String gradeTitle = entity.getGradeTitle();
        if (gradeTitle != null) stmt.bindString(4, gradeTitle);
        byte[] picture = entity.getPicture();
        if (picture != null) stmt.bindBlob(5, picture);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at the row's start offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Grade readEntity(Cursor cursor, int offset) {
        // Example: at offset 0, the row (3, 12, 7, "Math", NULL) gives id 3, gradeID 12, userID 7,
        // the title "Math" and a null picture, and isCheck stays false.
        return new Grade(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Grade entity, int offset) {
        // Overwrites every stored field of the entity; isCheck keeps its current value.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGradeID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGradeTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicture(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Grade entity, long rowId) {
        // Copies the new row id into the entity, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Grade entity) {
        // Null for a null entity or for one never inserted.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(Grade entity) {
        // True once the entity has an id, such as after insert or readEntity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // GRADE rows can be updated in place by key.
        return true;
    }
}
