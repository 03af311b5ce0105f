/*
 * Maps PicVocCat objects to the categories table, with the integer key id in column 0, title text
 * in column 1 and ordering integer in column 2. Writes go through bindValues, and reads go through
 * readEntity and readKey starting at a cursor offset. An insert stores the new row id on the
 * entity. Null fields are written as NULL, and NULL columns become null fields.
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
 * DAO for table "categories".
 */
public class PicVocCatDao extends AbstractDao<PicVocCat, Long> {

    public static final String TABLENAME = "categories";

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets in readEntity. The key column here is id, not
         * _id as in the dictionary's VOCABULARY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        /**
         * PicVocMainActivityPicVoc sorts by this property.
         */
        public final static Property Ordering = new Property(2, Integer.class, "ordering", false, "ordering");
    }

    public PicVocCatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists false makes the CREATE fail when categories already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"categories\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"ordering\" INTEGER);"); // 2: ordering
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocCat entity) {
        // Statements are reused, so clearing first makes a null title or ordering bind as NULL
        // rather than the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            // The Integer widens to long for bindLong, and readEntity narrows it back with getInt.
            stmt.bindLong(3, ordering);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocCat entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicVocCat readEntity(Cursor cursor, int offset) {
        PicVocCat entity = new PicVocCat();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicVocCat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Each column is checked for NULL before reading, so a missing ordering stays null instead
        // of becoming 0.
        entity.setOrdering(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicVocCat entity, long rowId) {
        // Stores SQLite's new row id so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicVocCat entity) {
        // Returns null for a null entity instead of dereferencing it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PicVocCat entity) {
        // Tells greenDAO whether the entity already has a key; a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
