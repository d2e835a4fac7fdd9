package com.drarovik.main.chaosw.db.gen;

import android.database.sqlite.SQLiteDatabase;

import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.db.entity.DaoMaster;
import com.drarovik.main.chaosw.db.entity.DaoSession;

public class DbHelper {
    private DaoSession mDaoSession;

    /**
     * Holder idiom: INSTANCE is built once, lazily and thread-safely, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final DbHelper INSTANCE = new DbHelper();
    }

    public static DbHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private DbHelper() {
        createDao();
    }
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Opens the database in the constructor, so App.context must be set before the first
     * getInstance call. greenDAO's DevOpenHelper drops and recreates all tables on a schema
     * version upgrade, losing stored rows.
     */
    private void createDao() {
        SQLiteDatabase db;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.context, "notes-db", null);
        db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }
}
