/*
 * Builds one DAO per table of the video database from configs taken out of the master's map, and
 * registers each DAO under its entity class. Each DAO gets a cloned config whose identity scope
 * belongs to this session alone, so entities cached here are not shared with other sessions.
 * clear() drops those caches, and the getters return the same DAO instances for the session's
 * whole life.
 */
package com.welvotor.englishvideo.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Hands out the DAOs of the video database; clear() empties their identity scopes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig catsDaoConfig;
    private final DaoConfig playlistsDaoConfig;
    private final DaoConfig videosDaoConfig;
    private final DaoConfig videoPlaylistDaoConfig;
    private final DaoConfig favoriteWordDaoConfig;

    private final CatsDao catsDao;
    private final PlaylistsDao playlistsDao;
    private final VideosDao videosDao;
    private final VideoPlaylistDao videoPlaylistDao;
    private final FavoriteWordDao favoriteWordDao;

    /**
     * daoConfigMap must hold an entry for each of the five DAO classes that DaoMaster registers.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched while this session gives its own
        // copy an identity scope of the given type.
        catsDaoConfig = daoConfigMap.get(CatsDao.class).clone();
        catsDaoConfig.initIdentityScope(type);

        playlistsDaoConfig = daoConfigMap.get(PlaylistsDao.class).clone();
        playlistsDaoConfig.initIdentityScope(type);

        videosDaoConfig = daoConfigMap.get(VideosDao.class).clone();
        videosDaoConfig.initIdentityScope(type);

        videoPlaylistDaoConfig = daoConfigMap.get(VideoPlaylistDao.class).clone();
        videoPlaylistDaoConfig.initIdentityScope(type);

        favoriteWordDaoConfig = daoConfigMap.get(FavoriteWordDao.class).clone();
        favoriteWordDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, because the DAO takes
        // that config.
        catsDao = new CatsDao(catsDaoConfig, this);
        playlistsDao = new PlaylistsDao(playlistsDaoConfig, this);
        videosDao = new VideosDao(videosDaoConfig, this);
        videoPlaylistDao = new VideoPlaylistDao(videoPlaylistDaoConfig, this);
        favoriteWordDao = new FavoriteWordDao(favoriteWordDaoConfig, this);

        // Registering by entity class lets the session's generic methods find the right DAO for an
        // object.
        registerDao(Cats.class, catsDao);
        registerDao(Playlists.class, playlistsDao);
        registerDao(Videos.class, videosDao);
        registerDao(VideoPlaylist.class, videoPlaylistDao);
        registerDao(FavoriteWord.class, favoriteWordDao);
    }

    /**
     * After this, loads read from the database again instead of returning cached objects.
     */
    public void clear() {
        catsDaoConfig.clearIdentityScope();
        playlistsDaoConfig.clearIdentityScope();
        videosDaoConfig.clearIdentityScope();
        videoPlaylistDaoConfig.clearIdentityScope();
        favoriteWordDaoConfig.clearIdentityScope();
    }

    public CatsDao getCatsDao() {
        return catsDao;
    }

    public PlaylistsDao getPlaylistsDao() {
        return playlistsDao;
    }

    public VideosDao getVideosDao() {
        return videosDao;
    }

    public VideoPlaylistDao getVideoPlaylistDao() {
        return videoPlaylistDao;
    }

    public FavoriteWordDao getFavoriteWordDao() {
        return favoriteWordDao;
    }
}
