/*
 * Robolectric tests of the picture-vocabulary database file "picdic". They check that the file is
 * copied only when the picture screen opens and that the screen then lists four categories in a
 * fixed order. They also check that DatabaseOpenHelper brings a hand-built version 3 file up to
 * version 8 without losing rows, and that PicVocAccessDatabaseHelper copies the file once and can
 * upgrade from version 1. Every schema check goes through columns, so each assertion compares a
 * comma-joined list of column names in declared order.
 */
package com.welvotor.english.vocabulary.bypicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.ListView;

import com.welvotor.english.vocabulary.bypicture.adapter.PicVocAccessDatabaseHelper;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.englishvideo.ActivityListCats;
import com.welvotor.englishvideo.R;
import com.welvotor.englishvideo.TestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PicVocTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Resolved inside the app's database directory; the tests check whether it exists to see
     * exactly when the copy happens.
     */
    private final File picdic = context.getDatabasePath("picdic");

    private static String columns(SQLiteDatabase db, String table) {
        StringBuilder names = new StringBuilder();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) {
            // The comma goes before every name except the first, so the result has no leading or
            // trailing separator.
            names.append(names.length() == 0 ? "" : ",").append(c.getString(1));
        }
        c.close();
        return names.toString();
    }

    @Test
    public void tileOpensCategoriesInOrderCopiedFromAssetsOnFirstUse() {
        TestSupport.network(context, false);
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        // Position 0 of the home grid is the pictures tile, the one with id -1 in ScreensTest.
        shadowOf((GridView) home.findViewById(R.id.gridView1)).performItemClick(0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PicVocMainActivityPicVoc.class.getName(), next.getComponent().getClassName());
        // The home screen has already started the next activity, yet the file must still be
        // absent, so the copy has to happen when the picture screen is set up.
        assertFalse(picdic.exists());
        PicVocMainActivityPicVoc screen = Robolectric.buildActivity(PicVocMainActivityPicVoc.class, next).setup().get();
        ListView list = TestSupport.content(screen);
        // Exactly four categories, and the loop below pins their order as well as their titles.
        assertEquals(4, list.getAdapter().getCount());
        String[] titles = {"Fruits", "Animals", "Body", "Colours"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i));
        }
        assertTrue(picdic.exists());
    }

    @Test
    public void openingVersionThreeCreatesSpeakingTestsAndAddsOrderingColumns() {
        // A fresh sandbox may lack the databases directory, and openOrCreateDatabase does not
        // create missing parent directories.
        picdic.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(picdic, null);
        old.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, title TEXT)");
        old.execSQL("CREATE TABLE vocabularies (id INTEGER PRIMARY KEY, en_us TEXT)");
        old.execSQL("INSERT INTO categories VALUES (1, 'Old')");
        // Version 3 makes the helper take its upgrade path to version 8 instead of creating the
        // schema from scratch.
        old.setVersion(3);
        old.close();
        // Opening for writing is what triggers the upgrade; the raw handle is cast so the columns
        // helper and DatabaseUtils can use it.
        SQLiteDatabase db = (SQLiteDatabase) new DatabaseOpenHelper(context, "picdic").getWritableDb().getRawDatabase();
        assertEquals(8, db.getVersion());
        assertEquals("id,title,ordering", columns(db, "categories"));
        assertEquals("id,en_us,ordering", columns(db, "vocabularies"));
        // The new speaking_tests table is expected to hold only an id column.
        assertEquals("id", columns(db, "speaking_tests"));
        // The 'Old' row surviving shows the upgrade alters categories in place rather than
        // dropping and recreating it.
        assertEquals("Old", android.database.DatabaseUtils.stringForQuery(db, "SELECT title FROM categories", null));
    }

    @Test
    public void accessHelperCopiesOnceOpensAndUpgradesFromVersionOne() throws Exception {
        PicVocAccessDatabaseHelper helper = new PicVocAccessDatabaseHelper(context);
        helper.createDataBase();
        SQLiteDatabase db = helper.getWritableDatabase();
        // The copied file already carries the ordering column before any upgrade runs.
        assertEquals("id,en_us,ordering", columns(db, "vocabularies"));
        db.execSQL("INSERT INTO categories (title) VALUES ('Mine')");
        helper.createDataBase();
        // Five rows, counting the one just inserted, so the second createDataBase left the
        // existing file alone instead of copying over it.
        assertEquals(5, android.database.DatabaseUtils.queryNumEntries(db, "categories"));
        assertTrue(helper.openDataBase());
        // Called directly on the open database with 1 to 8; the four new columns must come after
        // the existing ones, in this order.
        helper.onUpgrade(db, 1, 8);
        assertEquals("id,en_us,ordering,learn,sync,numb_vote,is_pro", columns(db, "vocabularies"));
        helper.close();
    }
}
