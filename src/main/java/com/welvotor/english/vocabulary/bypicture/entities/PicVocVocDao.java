/*
 * Maps PicVocVoc objects to the vocabularies table, with the integer key id in column 0, en_us
 * text in column 1 and ordering integer in column 2. Writes go through bindValues, and reads go
 * through readEntity and readKey starting at a cursor offset. An insert stores the new row id on
 * the entity. Null fields are written as NULL, and NULL columns become null fields.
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
 * DAO for table "vocabularies".
 */
public class PicVocVocDao extends AbstractDao<PicVocVoc, Long> {

    public static final String TABLENAME = "vocabularies";

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets in readEntity and the bind indexes 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Column and property keep the name en_us unchanged, so queries refer to en_us.
         */
        public final static Property En_us = new Property(1, String.class, "en_us", false, "en_us");
        public final static Property Ordering = new Property(2, Integer.class, "ordering", false, "ordering");
    }

    public PicVocVocDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists false makes the CREATE fail when vocabularies already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"vocabularies\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"en_us\" TEXT," + // 1: en_us
                "\"ordering\" INTEGER);"); // 2: ordering
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"vocabularies\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocVoc entity) {
        // Statements are reused, so clearing first makes a null en_us or ordering bind as NULL
        // rather than the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String en_us = entity.getEn_us();
        if (en_us != null) {
            stmt.bindString(2, en_us);
        }
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            // The Integer widens to long for bindLong, and readEntity narrows it back with getInt.
            stmt.bindLong(3, ordering);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocVoc entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicVocVoc readEntity(Cursor cursor, int offset) {
        PicVocVoc entity = new PicVocVoc();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicVocVoc entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEn_us(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Each column is checked for NULL first, so a missing ordering stays null instead of
        // becoming 0.
        entity.setOrdering(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicVocVoc entity, long rowId) {
        // Stores SQLite's new row id so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicVocVoc entity) {
        // Returns null for a null entity instead of dereferencing it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PicVocVoc entity) {
        // Dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
