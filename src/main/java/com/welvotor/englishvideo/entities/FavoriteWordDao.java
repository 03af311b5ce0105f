/*
 * Maps FavoriteWord objects to FAVORITE_WORD rows. bindValues fills slot 1 with the id and slot 2
 * with the input, and readEntity reads columns offset and offset + 1 into a new or given entity.
 * The Long id in _id is the key, and an insert writes the new row id back into the entity.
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
 * DAO for table "FAVORITE_WORD".
 */
public class FavoriteWordDao extends AbstractDao<FavoriteWord, Long> {

    public static final String TABLENAME = "FAVORITE_WORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Input = new Property(1, String.class, "input", false, "INPUT");
    }

    public FavoriteWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteWord entity) {
        // Unbound slots are NULL in SQLite, so clearing first makes a null id or input store NULL
        // rather than a value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(2, input);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteWord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteWord readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so both paths
        // share one column layout.
        FavoriteWord entity = new FavoriteWord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteWord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInput(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteWord entity, long rowId) {
        // The insert's row id becomes the key, so a word inserted with id null holds the new id
        // afterwards, for example 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteWord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavoriteWord entity) {
        // False for a word that has never been inserted, because its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
