/*
 * Maps Playlists objects to PLAYLISTS rows with six columns in Properties order: bindValues fills
 * slots 1 to 6, and readEntity reads cursor columns offset to offset + 5. The key is the String id
 * in column ID, so it must be set before an insert and is kept as given. The four object fields
 * store NULL when null, while the two int counts are always written.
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
 * DAO for table "PLAYLISTS".
 */
public class PlaylistsDao extends AbstractDao<Playlists, String> {

    public static final String TABLENAME = "PLAYLISTS";

    public static class Properties {
        /**
         * Ordinal n fixes both the statement slot (n + 1) and the cursor column (offset + n), so
         * reordering here means reordering bindValues and readEntity too.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cat_id = new Property(1, Long.class, "cat_id", false, "CAT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Thumb_url = new Property(3, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Item_count = new Property(4, int.class, "item_count", false, "ITEM_COUNT");
        public final static Property View_count = new Property(5, int.class, "view_count", false, "VIEW_COUNT");
    }

    public PlaylistsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Playlists entity) {
        // Clearing makes any skipped slot NULL instead of a value left over from the previous
        // entity bound through the same statement.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long cat_id = entity.getCat_id();
        if (cat_id != null) {
            stmt.bindLong(2, cat_id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(4, thumb_url);
        }
        // The ints are bound every time, so a playlist with no items stores 0, not NULL.
        stmt.bindLong(5, entity.getItem_count());
        stmt.bindLong(6, entity.getView_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Playlists entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Playlists readEntity(Cursor cursor, int offset) {
        Playlists entity = new Playlists();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Playlists entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCat_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt has no null check; a NULL in ITEM_COUNT or VIEW_COUNT reads as 0 under SQLite's
        // conversion.
        entity.setItem_count(cursor.getInt(offset + 4));
        entity.setView_count(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Playlists entity, long rowId) {
        // The row id is ignored because the String key is already in the entity, so it is returned
        // unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(Playlists entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Playlists entity) {
        // A Playlists with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
