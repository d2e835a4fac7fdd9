package com.drarovik.main.chaosw.db.gen;

import android.database.sqlite.SQLiteDatabase;

import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.db.entity.DaoMaster;
import com.drarovik.main.chaosw.db.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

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
     * getInstance call. A schema version upgrade keeps the stored rows and only creates the
     * tables that are missing.
     */
    private void createDao() {
        SQLiteDatabase db;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(App.context, "notes-db", null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }
}
