/*
 * Maps PicVocCatVoc objects to the voc_cat table, whose only column is the integer key id.
 * bindValues binds that key when writing, and readKey and readEntity read it at a cursor offset.
 * updateKeyAfterInsert stores the new row id on the entity.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "voc_cat".
 */
public class PicVocCatVocDao extends AbstractDao<PicVocCatVoc, Long> {

    public static final String TABLENAME = "voc_cat";

    public static class Properties {
        /**
         * The single property, at ordinal 0, matches offset+0 in readEntity and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
    }

    public PicVocCatVocDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists false makes the CREATE fail when voc_cat already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"voc_cat\" (" + //
                "\"id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"voc_cat\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocCatVoc entity) {
        // Clearing resets the reused statement, so a null id binds as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite picks the rowid on insert.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocCatVoc entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset+0, the start of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicVocCatVoc readEntity(Cursor cursor, int offset) {
        PicVocCatVoc entity = new PicVocCatVoc();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicVocCatVoc entity, int offset) {
        // A NULL id column becomes a null field, not 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicVocCatVoc entity, long rowId) {
        // Stores SQLite's row id so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicVocCatVoc entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PicVocCatVoc entity) {
        // Dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
