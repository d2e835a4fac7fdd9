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

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig censusBeanDaoConfig = daoConfigMap.get(CensusBeanDao.class).clone();
        censusBeanDaoConfig.initIdentityScope(type);
        censusBeanDao = new CensusBeanDao(censusBeanDaoConfig, this);
        registerDao(CensusBean.class, censusBeanDao);
    }

    public CensusBeanDao getCensusBeanDao() {
        return censusBeanDao;
    }
}
