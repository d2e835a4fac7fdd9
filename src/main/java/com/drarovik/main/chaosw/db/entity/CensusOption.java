package com.drarovik.main.chaosw.db.entity;

import com.drarovik.main.chaosw.db.CensusDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;

/**
 * Writes usage records (start_app, login_*, regist_user) for the local statistics.
 */
public class CensusOption {
    public static boolean insertCensus(String target) {
        return CensusDaoHelper.add(new CensusBean(null, UserDaoHelper.getUserId(), target, System.currentTimeMillis()));
    }
}
