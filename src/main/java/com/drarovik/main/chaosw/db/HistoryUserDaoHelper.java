/*
 * Keeps the list of previously seen users in SharedPrefUtil under one fixed key instead of the
 * database. Each read loads the whole list, and addupdate writes the whole list back through save.
 * Lookups build a HistoryUserBean from a user_id and rely on its equals, so what counts as the
 * same user is whatever HistoryUserBean.equals compares. The instance is a lazily created
 * singleton, using double-checked locking on a volatile field.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.db.entity.HistoryUserBean;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

import java.util.List;

public class HistoryUserDaoHelper {
    private static volatile HistoryUserDaoHelper singleton;

    private HistoryUserDaoHelper() {
    }

    public static HistoryUserDaoHelper getInstance() {
        if (singleton == null) {
            synchronized (HistoryUserDaoHelper.class) {
                if (singleton == null) {
                    singleton = new HistoryUserDaoHelper();
                }
            }
        }
        return singleton;
    }


    private final static String KEY_HISTORYUSER = "xinxinghuaHISTORYUSER";



    public List<HistoryUserBean> query(){
        return SharedPrefUtil.getInstance().readList(KEY_HISTORYUSER, HistoryUserBean.class);
    }

    public HistoryUserBean queryId(String user_id){
        List<HistoryUserBean> arr = query();
        // indexOf finds the first stored bean equal to a bean built from user_id alone; -1 means
        // no match, so null is returned.
        int i = arr.indexOf(new HistoryUserBean(user_id));
        if(i==-1){
            return null;
        }
        return arr.get(i);
    }

    public boolean has(String user_id){
        return query().contains(new HistoryUserBean(user_id));
    }

    /**
     * Replaces the first equal entry in place, keeping its position, or appends a new one, then
     * rewrites the whole stored list.
     */
    public void addupdate(HistoryUserBean bean){
        List<HistoryUserBean> arr = query();
        int i = arr.indexOf(bean);
        if(i ==-1){
            arr.add(bean);
        }else {
            arr.set(i,bean);
        }
        save(arr);
    }
    /**
     * 保存用户信息
     */
    public void save(List<HistoryUserBean> array) {
        SharedPrefUtil.getInstance().write(KEY_HISTORYUSER, array);
    }
}
