/*
 * Session that owns one ChapterInfoDao and one MYUserDao, each built from a per-session copy of
 * its config and registered under its entity class so the base session can route that entity type
 * to its DAO.
 */
package com.zenroro.menu.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs, so the identity scopes set up here belong to this session only.
     */
    private final DaoConfig chapterInfoDaoConfig;
    private final DaoConfig mYUserDaoConfig;

    private final ChapterInfoDao chapterInfoDao;
    private final MYUserDao mYUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class; a missing one gives null and the clone
        // call fails.
        chapterInfoDaoConfig = daoConfigMap.get(ChapterInfoDao.class).clone();
        chapterInfoDaoConfig.initIdentityScope(type);

        mYUserDaoConfig = daoConfigMap.get(MYUserDao.class).clone();
        mYUserDaoConfig.initIdentityScope(type);

        chapterInfoDao = new ChapterInfoDao(chapterInfoDaoConfig, this);
        mYUserDao = new MYUserDao(mYUserDaoConfig, this);

        registerDao(ChapterInfo.class, chapterInfoDao);
        registerDao(MYUser.class, mYUserDao);
    }
    
    /**
     * Empties both identity scopes; the DAOs and their configs stay usable.
     */
    public void clear() {
        chapterInfoDaoConfig.clearIdentityScope();
        mYUserDaoConfig.clearIdentityScope();
    }

    public ChapterInfoDao getChapterInfoDao() {
        return chapterInfoDao;
    }

    public MYUserDao getMYUserDao() {
        return mYUserDao;
    }

}
