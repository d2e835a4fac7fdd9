/*
 * Gives each of the four DAOs its own copy of the master's config with the requested identity
 * scope, so sessions do not share cached objects. Each DAO is then registered under its entity
 * class, so the session's generic calls can find it. The getters return these DAOs, which are
 * built once per session.
 */
package com.drarovik.main.chaosw.db.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the app's greenDAO schema, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final CensusBeanDao censusBeanDao;
    private final GradeDao gradeDao;
    private final GradeHourDao gradeHourDao;
    private final ThreadInforDao threadInforDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // clone() leaves the master's config untouched. If a class is missing from the map, get
        // returns null and the constructor fails.
        DaoConfig censusBeanDaoConfig = daoConfigMap.get(CensusBeanDao.class).clone();
        // Sets up the object cache for the chosen scope; Session keeps one object per row, and
        // None keeps none.
        censusBeanDaoConfig.initIdentityScope(type);
        censusBeanDao = new CensusBeanDao(censusBeanDaoConfig, this);
        // Lets session-wide calls such as insert(entity) find this DAO by the entity's class.
        registerDao(CensusBean.class, censusBeanDao);
        DaoConfig gradeDaoConfig = daoConfigMap.get(GradeDao.class).clone();
        gradeDaoConfig.initIdentityScope(type);
        gradeDao = new GradeDao(gradeDaoConfig, this);
        registerDao(Grade.class, gradeDao);
        DaoConfig gradeHourDaoConfig = daoConfigMap.get(GradeHourDao.class).clone();
        gradeHourDaoConfig.initIdentityScope(type);
        gradeHourDao = new GradeHourDao(gradeHourDaoConfig, this);
        registerDao(GradeHour.class, gradeHourDao);
        DaoConfig threadInforDaoConfig = daoConfigMap.get(ThreadInforDao.class).clone();
        threadInforDaoConfig.initIdentityScope(type);
        threadInforDao = new ThreadInforDao(threadInforDaoConfig, this);
        registerDao(ThreadInfor.class, threadInforDao);
    }

    public CensusBeanDao getCensusBeanDao() {
        return censusBeanDao;
    }

    public GradeDao getGradeDao() {
        return gradeDao;
    }

    public GradeHourDao getGradeHourDao() {
        return gradeHourDao;
    }

    public ThreadInforDao getThreadInforDao() {
        return threadInforDao;
    }
}
