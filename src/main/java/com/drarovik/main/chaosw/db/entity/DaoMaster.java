/*
 * Holds the schema version and the four DAO classes. The constructor registers each class, so that
 * newSession builds a DaoSession from the same config map. The static helpers create or drop all
 * four tables together. OpenHelper creates the tables in a new database, and DevOpenHelper handles
 * any version change by dropping and recreating every table.
 */
package com.drarovik.main.chaosw.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema, in the form greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file. Raising it makes the open helper call onUpgrade when it opens
     * an existing database.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * A new DAO must be added here, to dropAllTables, to the constructor and to DaoSession.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CensusBeanDao.createTable(db, ifNotExists);
        GradeDao.createTable(db, ifNotExists);
        GradeHourDao.createTable(db, ifNotExists);
        ThreadInforDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CensusBeanDao.dropTable(db, ifExists);
        GradeDao.dropTable(db, ifExists);
        GradeHourDao.dropTable(db, ifExists);
        ThreadInforDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CensusBeanDao.class);
        registerDaoClass(GradeDao.class);
        registerDaoClass(GradeHourDao.class);
        registerDaoClass(ThreadInforDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, one session returns the same object each time the same row is
        // read.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because a new database has no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on an upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // All stored rows, including usage records and downloaded classes, are lost on any
            // version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
