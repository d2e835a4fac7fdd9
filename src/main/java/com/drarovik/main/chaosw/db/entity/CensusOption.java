package com.drarovik.main.chaosw.db.entity;

import com.drarovik.main.chaosw.db.CensusDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;

/**
 * Writes usage records (start_app, login_*, regist_user) for the local statistics.
 */
public class CensusOption {
    public static boolean insertCensus(String target) {
        // The current user's id, which is empty when no one is signed in.
        return insertCensus(target, UserDaoHelper.getUserId());
    }

    /** A record for the given user, such as "login_" when the user has just signed in. */
    public static boolean insertCensus(String target, String userId) {
        // The id is left null so the database assigns it. The time is now, in milliseconds.
        return CensusDaoHelper.add(new CensusBean(null, userId, target, System.currentTimeMillis()));
    }
}
