/*
 * Maps Videos objects to VIDEOS rows with six columns in Properties order: bindValues fills slots
 * 1 to 6, and readEntity reads cursor columns offset to offset + 5. The String id in column ID is
 * the key, so it must be set before an insert and is returned unchanged afterwards. The five
 * String fields store NULL when null, while has_sub, an int, is always written.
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
 * DAO for table "VIDEOS".
 */
public class VideosDao extends AbstractDao<Videos, String> {

    public static final String TABLENAME = "VIDEOS";

    public static class Properties {
        /**
         * Ordinal n is statement slot n + 1 and cursor column offset + n, so reordering here means
         * reordering bindValues and readEntity too.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Thumb_url = new Property(2, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Channel_id = new Property(4, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Has_sub = new Property(5, int.class, "has_sub", false, "HAS_SUB");
    }

    public VideosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Videos entity) {
        // Clearing stops a null field from keeping the value of the entity bound before through
        // the same statement.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(3, thumb_url);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(5, channel_id);
        }
        // bindLong widens the int, so a video with has_sub 0 stores 0, never NULL.
        stmt.bindLong(6, entity.getHas_sub());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Videos entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Videos readEntity(Cursor cursor, int offset) {
        Videos entity = new Videos();
        // Delegates to the three-argument readEntity so that new and reused entities are read the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Videos entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannel_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // There is no null check here; a NULL in HAS_SUB reads as 0 under SQLite's conversion.
        entity.setHas_sub(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Videos entity, long rowId) {
        // The row id is not used because the key is the caller's String id.
        return entity.getId();
    }

    @Override
    public String getKey(Videos entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Videos entity) {
        // A Videos whose id is null has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
