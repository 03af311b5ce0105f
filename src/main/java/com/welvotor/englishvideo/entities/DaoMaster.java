package com.welvotor.englishvideo.entities;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs of the video database. That database ships
 * prebuilt in the assets, so no tables are created here.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 8;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CatsDao.class);
        registerDaoClass(PlaylistsDao.class);
        registerDaoClass(VideosDao.class);
        registerDaoClass(VideoPlaylistDao.class);
        registerDaoClass(FavoriteWordDao.class);
    }

    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
