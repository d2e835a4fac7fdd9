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
        DaoConfig censusBeanDaoConfig = daoConfigMap.get(CensusBeanDao.class).clone();
        censusBeanDaoConfig.initIdentityScope(type);
        censusBeanDao = new CensusBeanDao(censusBeanDaoConfig, this);
        registerDao(CensusBean.class, censusBeanDao);
        gradeDao = new GradeDao(config(daoConfigMap, GradeDao.class, type), this);
        registerDao(Grade.class, gradeDao);
        gradeHourDao = new GradeHourDao(config(daoConfigMap, GradeHourDao.class, type), this);
        registerDao(GradeHour.class, gradeHourDao);
        threadInforDao = new ThreadInforDao(config(daoConfigMap, ThreadInforDao.class, type), this);
        registerDao(ThreadInfor.class, threadInforDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(dao).clone();
        config.initIdentityScope(type);
        return config;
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
