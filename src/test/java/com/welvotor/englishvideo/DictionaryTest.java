/*
 * Tests the one-time move of favourite words from the app's own database into the dictionary
 * library's database when the home screen starts, and the menu entry that opens the saved-word
 * list. setUp fetches both DAOs and the "englishvideo" preferences, where "lang" decides whether
 * the move runs and "transfered" records that it has run. The network is reported off so that home
 * startup does no online work.
 */
package com.welvotor.englishvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.welvotor.dictionarylibrary.DicApp;
import com.welvotor.dictionarylibrary.ListVocDicActivity;
import com.welvotor.dictionarylibrary.entities.Vocabulary;
import com.welvotor.dictionarylibrary.entities.VocabularyDao;
import com.welvotor.englishvideo.entities.FavoriteWord;
import com.welvotor.englishvideo.entities.FavoriteWordDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private EnglishVideoApplication app;
    private FavoriteWordDao favorites;
    private VocabularyDao dictionary;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (EnglishVideoApplication) RuntimeEnvironment.getApplication();
        TestSupport.network(app, false);
        favorites = app.getDaoSession().getFavoriteWordDao();
        // Comes from a separate DicApp session, so dictionary rows live in a different database
        // from the favourites.
        dictionary = new DicApp(app).getDaoSession().getVocabularyDao();
        prefs = app.getSharedPreferences("englishvideo", 0);
    }

    /**
     * Inserts a favourite with only its input set; word does the same for the dictionary.
     */
    private void favorite(String input) {
        FavoriteWord w = new FavoriteWord();
        w.setInput(input);
        favorites.insert(w);
    }

    private void word(String word) {
        Vocabulary v = new Vocabulary();
        v.setWord(word);
        dictionary.insert(v);
    }

    @Test
    public void startMovesFavouritesIntoDictionaryOnce() {
        // A "vi" language setting is what enables the move.
        prefs.edit().putString("lang", "vi").commit();
        word("apple");
        favorite("apple");
        favorite("book");
        Robolectric.setupActivity(ActivityListCats.class);
        assertEquals(0, favorites.count());
        // "apple" was already in the dictionary, so only "book" is added: 1 + 1 = 2, and no
        // duplicate is created.
        assertEquals(2, dictionary.count());
        assertEquals(1, dictionary.queryBuilder().where(VocabularyDao.Properties.Word.eq("book")).count());
        // The flag is set to 1 after the move, and the second launch below relies on it.
        assertEquals(1, prefs.getInt("transfered", 0));

        // With the flag already set, a new favourite stays where it is and the dictionary keeps
        // its 2 rows.
        favorite("cat");
        Robolectric.setupActivity(ActivityListCats.class);
        assertEquals(1, favorites.count());
        assertEquals(2, dictionary.count());
    }

    @Test
    public void nothingMovesForEnglishOrUnsetLanguage() {
        // The first launch runs with no "lang" stored and the second with "en"; neither one may
        // move anything.
        favorite("apple");
        Robolectric.setupActivity(ActivityListCats.class);
        prefs.edit().putString("lang", "en").commit();
        Robolectric.setupActivity(ActivityListCats.class);
        assertEquals(1, favorites.count());
        assertEquals(0, dictionary.count());
    }

    @Test
    public void menuOpensSavedWords() {
        // "zebra" goes in before "apple", yet the list shows "apple" first, so it is sorted by
        // word rather than by insertion order.
        word("zebra");
        word("apple");
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.favoriteword_list));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ListVocDicActivity.class.getName(), next.getComponent().getClassName());
        ListVocDicActivity screen = Robolectric.buildActivity(ListVocDicActivity.class, next).setup().get();
        ListView list = TestSupport.content(screen);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("apple", list.getAdapter().getItem(0));
        assertEquals("zebra", list.getAdapter().getItem(1));
    }
}
