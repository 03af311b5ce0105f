/*
 * Builds the VocabularyDao for one session from the config its DaoMaster registered and gives it
 * the requested identity scope. It registers the DAO so the session's generic insert, load and
 * query calls route to it.
 */
package com.welvotor.dictionarylibrary.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Hands out the DAOs of the dictionary database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig vocabularyDaoConfig;

    private final VocabularyDao vocabularyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session keeps its own identity cache, and two sessions from one DaoMaster
        // never share cached entities.
        vocabularyDaoConfig = daoConfigMap.get(VocabularyDao.class).clone();
        vocabularyDaoConfig.initIdentityScope(type);

        vocabularyDao = new VocabularyDao(vocabularyDaoConfig, this);

        registerDao(Vocabulary.class, vocabularyDao);
    }

    public VocabularyDao getVocabularyDao() {
        return vocabularyDao;
    }
}
