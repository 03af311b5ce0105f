/*
 * Maps VideoPlaylist objects to VIDEO_PLAYLIST rows: bindValues fills slots 1 to 3 with id,
 * video_id and playlist_id, and readEntity reads columns offset to offset + 2. The Long id in _id
 * is the key and is copied back from the row id after an insert.
 */
package com.welvotor.englishvideo.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PLAYLIST".
 */
public class VideoPlaylistDao extends AbstractDao<VideoPlaylist, Long> {

    public static final String TABLENAME = "VIDEO_PLAYLIST";

    public static class Properties {
        /**
         * These ordinals set the shared column order; changing one means changing bindValues and
         * readEntity to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Video_id = new Property(1, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Playlist_id = new Property(2, String.class, "playlist_id", false, "PLAYLIST_ID");
    }

    public VideoPlaylistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlaylist entity) {
        // Clearing first makes any null field store NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }
        String playlist_id = entity.getPlaylist_id();
        if (playlist_id != null) {
            stmt.bindString(3, playlist_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlaylist entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0, and with offset 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoPlaylist readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so both paths
        // share one layout.
        VideoPlaylist entity = new VideoPlaylist();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlaylist entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlaylist_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlaylist entity, long rowId) {
        // A pairing inserted with id null comes back holding the new row id, for example 15, which
        // is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPlaylist entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoPlaylist entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
