/*
 * Opens the dictionary schema at version 1, which has the single table VOCABULARY. DevOpenHelper
 * creates that table on first open and drops and recreates it when the version changes. The
 * DaoMaster constructor registers VocabularyDao, so each newSession gets that DAO's config.
 */
package com.welvotor.dictionarylibrary.entities;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the dictionary database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helper and AbstractDaoMaster, so raising it makes DevOpenHelper drop
     * VOCABULARY and all saved words on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VocabularyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VocabularyDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first lets onCreate run its plain CREATE TABLE (ifNotExists false) without
            // hitting the existing table, but every row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this, daoConfigMap has no VocabularyDao entry and DaoSession's lookup gets null.
        registerDaoClass(VocabularyDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same id twice in one session returns the same cached
        // Vocabulary object.
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
