/*
 * Maps CensusBean to the CENSUS_BEAN table for greenDAO. createTable and dropTable manage the
 * table. bindValues writes an entity's fields into a statement by column position, and readEntity
 * reads a cursor row back in the same order. The Properties indexes 0 to 3 match the CREATE TABLE
 * column order and equal the bind positions minus one, so all three must change together. The row
 * id is the key, and updateKeyAfterInsert copies it into the entity after an insert.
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
 * DAO for table "CENSUS_BEAN", in the form greenDAO generates.
 */
public class CensusBeanDao extends AbstractDao<CensusBean, Long> {

    public static final String TABLENAME = "CENSUS_BEAN";

    public static class Properties {
        /**
         * true marks the primary key, which is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Census_target = new Property(2, String.class, "census_target", false, "CENSUS_TARGET");
        /**
         * A primitive long, so TIME is NOT NULL and is always bound.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    public CensusBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CENSUS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"CENSUS_TARGET\" TEXT," +
                "\"TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CENSUS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CensusBean entity) {
        // The statement is reused, so old bindings are cleared first. A null field is then left
        // unbound, and SQLite stores NULL for it.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite assigns the next id on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.user_id != null) stmt.bindString(2, entity.user_id);
        if (entity.census_target != null) stmt.bindString(3, entity.census_target);
        stmt.bindLong(4, entity.time);
    }

    /**
     * The same binding for the platform SQLiteStatement; both versions must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CensusBean entity) {
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.user_id != null) stmt.bindString(2, entity.user_id);
        if (entity.census_target != null) stmt.bindString(3, entity.census_target);
        stmt.bindLong(4, entity.time);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, such as 0 for a plain
        // query of this table.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CensusBean readEntity(Cursor cursor, int offset) {
        // Example: the row (5, NULL, "start_app", 1234) read at offset 0 gives id 5, user_id null,
        // census_target "start_app" and time 1234.
        return new CensusBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, CensusBean entity, int offset) {
        // Refills an existing entity in the same column order as the constructor above.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.user_id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.census_target = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.time = cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(CensusBean entity, long rowId) {
        // The row id from SQLite becomes the entity's id, so the same object can be updated or
        // deleted afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CensusBean entity) {
        // Null for a null entity or for one not yet inserted.
        return entity == null ? null : entity.id;
    }

    @Override
    public boolean hasKey(CensusBean entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place as well as inserted and deleted.
        return true;
    }
}
