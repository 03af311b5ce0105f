/*
 * Central greenDAO entry point for schema version 8. It registers the DAO classes of five entity
 * tables, creates or drops those tables together, and builds DaoSession objects that share its
 * database and DAO configuration map. OpenHelper creates every table when the platform reports a
 * new database. DevOpenHelper answers any version change by dropping and recreating them all,
 * which discards stored rows. newDevSession chains helper, master and session in one call.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Compared against the version stored in the database file; a higher value here makes the
     * helper run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each CREATE tolerates a table already present; onCreate passes
        // false because the database is new.
        PicVocCatDao.createTable(db, ifNotExists);
        PicVocCatVocDao.createTable(db, ifNotExists);
        PicVocMeanDao.createTable(db, ifNotExists);
        PicVocVocDao.createTable(db, ifNotExists);
        SpeakingTestDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PicVocCatDao.dropTable(db, ifExists);
        PicVocCatVocDao.dropTable(db, ifExists);
        PicVocMeanDao.dropTable(db, ifExists);
        PicVocVocDao.dropTable(db, ifExists);
        SpeakingTestDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw platform handle so both constructors end up on the same registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration adds one entry to daoConfigMap, which every session from newSession
        // receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(PicVocCatDao.class);
        registerDaoClass(PicVocCatVocDao.class);
        registerDaoClass(PicVocMeanDao.class);
        registerDaoClass(PicVocVocDao.class);
        registerDaoClass(SpeakingTestDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice within one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, first running onCreate or the dropping
        // onUpgrade when the stored version requires it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
