/*
 * Builds one DAO for each of the five tables of the picture-vocabulary schema from the configs its
 * DaoMaster registered. Each config is cloned and given this session's identity scope before its
 * DAO is made. Every DAO is then registered under its entity class so the session's generic calls
 * find it. The getters return these fixed instances.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Hands out the DAOs of the picture-vocabulary database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the registered configs, each holding this session's identity cache for
     * its table.
     */
    private final DaoConfig picVocCatDaoConfig;
    private final DaoConfig picVocCatVocDaoConfig;
    private final DaoConfig picVocMeanDaoConfig;
    private final DaoConfig picVocVocDaoConfig;
    private final DaoConfig speakingTestDaoConfig;

    private final PicVocCatDao picVocCatDao;
    private final PicVocCatVocDao picVocCatVocDao;
    private final PicVocMeanDao picVocMeanDao;
    private final PicVocVocDao picVocVocDao;
    private final SpeakingTestDao speakingTestDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the DaoMaster did not register a DAO class, get returns null and clone throws, so all
        // five must be registered.
        picVocCatDaoConfig = daoConfigMap.get(PicVocCatDao.class).clone();
        picVocCatDaoConfig.initIdentityScope(type);

        picVocCatVocDaoConfig = daoConfigMap.get(PicVocCatVocDao.class).clone();
        picVocCatVocDaoConfig.initIdentityScope(type);

        picVocMeanDaoConfig = daoConfigMap.get(PicVocMeanDao.class).clone();
        picVocMeanDaoConfig.initIdentityScope(type);

        picVocVocDaoConfig = daoConfigMap.get(PicVocVocDao.class).clone();
        picVocVocDaoConfig.initIdentityScope(type);

        speakingTestDaoConfig = daoConfigMap.get(SpeakingTestDao.class).clone();
        speakingTestDaoConfig.initIdentityScope(type);

        // The DAOs are made only after every config has its identity scope, and each one is bound
        // to this session.
        picVocCatDao = new PicVocCatDao(picVocCatDaoConfig, this);
        picVocCatVocDao = new PicVocCatVocDao(picVocCatVocDaoConfig, this);
        picVocMeanDao = new PicVocMeanDao(picVocMeanDaoConfig, this);
        picVocVocDao = new PicVocVocDao(picVocVocDaoConfig, this);
        speakingTestDao = new SpeakingTestDao(speakingTestDaoConfig, this);

        // Registration maps each entity class to its DAO, so for example session.insert on a
        // PicVocCat routes to picVocCatDao.
        registerDao(PicVocCat.class, picVocCatDao);
        registerDao(PicVocCatVoc.class, picVocCatVocDao);
        registerDao(PicVocMean.class, picVocMeanDao);
        registerDao(PicVocVoc.class, picVocVocDao);
        registerDao(SpeakingTest.class, speakingTestDao);
    }

    public PicVocCatDao getPicVocCatDao() {
        return picVocCatDao;
    }

    public PicVocCatVocDao getPicVocCatVocDao() {
        return picVocCatVocDao;
    }

    public PicVocMeanDao getPicVocMeanDao() {
        return picVocMeanDao;
    }

    public PicVocVocDao getPicVocVocDao() {
        return picVocVocDao;
    }

    public SpeakingTestDao getSpeakingTestDao() {
        return speakingTestDao;
    }
}
