package com.drarovik.main.chaosw.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

/**
 * A DAO of an entity whose columns are its fields named by the properties (Long, long, String,
 * byte[]); the first property is the "_id" key.
 */
public abstract class FieldDao<T> extends AbstractDao<T, Long> {
    private final Class<T> type;
    private final Property[] properties;

    FieldDao(DaoConfig config, DaoSession daoSession, Class<T> type, Property[] properties) {
        super(config, daoSession);
        this.type = type;
        this.properties = properties;
    }

    static void createTable(Database db, boolean ifNotExists, String table, Property[] properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < properties.length; i++) {
            Class<?> t = properties[i].type;
            sql.append(",\"").append(properties[i].columnName).append("\" ")
                    .append(t == String.class ? "TEXT" : t == byte[].class ? "BLOB" : "INTEGER");
        }
        db.execSQL(sql.append(");").toString());
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    private Field field(Property p) {
        try {
            Field f = type.getDeclaredField(p.name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(T entity, Property p) {
        try {
            return field(p).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(T entity, Property p, Object value) {
        try {
            field(p).set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        for (int i = 0; i < properties.length; i++) {
            Object v = get(entity, properties[i]);
            if (v instanceof Long) stmt.bindLong(i + 1, (Long) v);
            else if (v instanceof String) stmt.bindString(i + 1, (String) v);
            else if (v instanceof byte[]) stmt.bindBlob(i + 1, (byte[]) v);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        for (int i = 0; i < properties.length; i++) {
            Object v = get(entity, properties[i]);
            if (v instanceof Long) stmt.bindLong(i + 1, (Long) v);
            else if (v instanceof String) stmt.bindString(i + 1, (String) v);
            else if (v instanceof byte[]) stmt.bindBlob(i + 1, (byte[]) v);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < properties.length; i++) {
            Class<?> t = properties[i].type;
            int c = offset + i;
            Object v = t == String.class ? cursor.getString(c) : t == byte[].class ? cursor.getBlob(c)
                    : cursor.isNull(c) ? (t == long.class ? (Object) 0L : null) : (Object) cursor.getLong(c);
            set(entity, properties[i], v);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        set(entity, properties[0], rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity == null ? null : (Long) get(entity, properties[0]);
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
