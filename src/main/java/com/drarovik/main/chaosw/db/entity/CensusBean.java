package com.drarovik.main.chaosw.db.entity;

/**
 * One usage record: who (user_id, empty when logged out) did what (census_target) and when.
 */
public class CensusBean {
    /**
     * Null until inserted. The DAO then fills it with the row id.
     */
    public Long id;
    public String user_id;
    public String census_target;
    /**
     * Milliseconds since the epoch, as CensusOption writes it.
     */
    public long time;

    public CensusBean() {
    }

    public CensusBean(Long id, String user_id, String census_target, long time) {
        this.id = id;
        this.user_id = user_id;
        this.census_target = census_target;
        this.time = time;
    }
}
