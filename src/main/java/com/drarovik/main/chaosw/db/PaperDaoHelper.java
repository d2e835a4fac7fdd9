/*
 * Keeps the current user's offline papers as one serialized list in an ACache under the offline
 * directory, keyed by the user id plus "offline". getInstance resets that shared static key on
 * every call, so the helper should be fetched through it after a login change. Every change reads
 * the whole list with query, edits it in memory and writes it back with updateAll.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.cache.ACache;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线模拟卷数据
 */

public class PaperDaoHelper {

    private static volatile PaperDaoHelper singleton;
    private static String USER_KEY;

    public static PaperDaoHelper getInstance() {
        if (singleton == null) {
            synchronized (PaperDaoHelper.class) {
                if (singleton == null) {
                    singleton = new PaperDaoHelper();
                }
            }
        }
        // Recomputed on each call so the key follows whoever is logged in; with no user getUserId
        // gives "", so the key is just "offline".
        USER_KEY = UserDaoHelper.getUserId() + "offline";
        return singleton;
    }

    public List<PaperBean> query() {
        // A missing entry yields a new empty list, so callers can add or remove without a null
        // check.
        List<PaperBean> list = (ArrayList<PaperBean>) ACache.get(new File(Configuration.PATH_OFFLINE)).getAsObject(USER_KEY);
        return list == null ? new ArrayList<>() : list;
    }

    public boolean updateAll(List<PaperBean> list) {
        try {
            // Any exception here, including a failed cast of a list that is not Serializable,
            // comes back as false instead of being thrown.
            ACache.get(new File(Configuration.PATH_OFFLINE)).put(USER_KEY, (Serializable) list);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void del(PaperBean paperBean) {
        List<PaperBean> records = query();
        // Matches by PaperBean equality and removes only the first equal entry.
        records.remove(paperBean);
        updateAll(records);
    }

    public boolean has(PaperBean paperBean) {
        List<PaperBean> records = query();
        return records.contains(paperBean);
    }

    public void del(List<PaperBean> list) {
        List<PaperBean> records = query();
        records.removeAll(list);
        updateAll(records);
    }

    public boolean add(PaperBean paperBean) {
        return add(paperBean, true);
    }

    /**
     * With isCheckExist false the paper is appended even if already present; the result is false
     * when the list could not be written.
     */
    public boolean add(PaperBean paperBean, boolean isCheckExist) {
        if (isCheckExist) {
            // A paper already present returns false without writing.
            if (!has(paperBean)) {
                List<PaperBean> records = query();
                records.add(paperBean);
                return updateAll(records);
            } else {
                return false;
            }
        } else {
            List<PaperBean> records = query();
            records.add(paperBean);
            return updateAll(records);
        }

    }

    public void delAll() {
        try {
            // Deletes the whole directory, clearing every user's list; failures are only printed,
            // so callers get no signal.
            FileUtil.deleteFileOrDirectory(new File(Configuration.PATH_OFFLINE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
