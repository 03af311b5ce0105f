/*
 * Maps Cats objects to and from rows of the CATS table for greenDAO. bindValues writes the three
 * fields into statement slots 1 to 3 in Properties order, and readEntity reads them back from
 * cursor columns offset to offset + 2. The key is the Long id in column _id, and after an insert
 * the new row id is written into the entity.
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
 * DAO for table "CATS".
 */
public class CatsDao extends AbstractDao<Cats, Long> {

    public static final String TABLENAME = "CATS";

    public static class Properties {
        /**
         * Ordinals 0 to 2 give the column order that both bindValues and readEntity rely on; "_id"
         * is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Thumb_url = new Property(2, String.class, "thumb_url", false, "THUMB_URL");
    }

    public CatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cats entity) {
        // Clearing first leaves a null field's slot unbound, which SQLite treats as NULL, instead
        // of keeping a value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(3, thumb_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cats entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start after other columns of a joined query; with
        // offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Cats readEntity(Cursor cursor, int offset) {
        Cats entity = new Cats();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cats entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Cats entity, long rowId) {
        // The insert's row id becomes the entity's id, so a Cats inserted with a null id holds the
        // new id afterwards, for example 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cats entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Cats entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
