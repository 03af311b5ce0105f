/*
 * Checks that the application hands out one shared DAO session that reads the 17 shipped
 * categories from the "englishvideo" database. It also checks that TrungstormsixHelper shows ads
 * only once the current time reaches the time passed to setisShowAd.
 */
package com.welvotor.englishvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvotor.englishvideo.entities.Cats;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void categoriesReadBackFromShippedDatabaseThroughOneSession() {
        EnglishVideoApplication app = (EnglishVideoApplication) RuntimeEnvironment.getApplication();
        // Reference equality, so repeated calls must return the same session object.
        assertTrue(app.getDaoSession() == app.getDaoSession());
        List<Cats> cats = app.getDaoSession().getCatsDao().loadAll();
        assertEquals(17, cats.size());
        // The stored title holds two parts joined by "&&"; ScreensTest expects the playlist screen
        // to show only "IELTS".
        assertEquals("IELTS&&International English Language Testing System", cats.get(0).getTitle());
        assertEquals(17L, (long) cats.get(16).getId());
        assertEquals("Subtitles", cats.get(16).getTitle());
        assertTrue(app.getDatabasePath("englishvideo").exists());
    }

    @Test
    public void adsShowOnlyFromTheTimeGivenToSetisShowAd() {
        TrungstormsixHelper helper = new TrungstormsixHelper(Robolectric.setupActivity(Activity.class));
        assertTrue(helper.isShowAd());
        // A time 20 seconds ahead hides ads, and a time 1 ms in the past shows them again, so the
        // check compares against the current time.
        helper.setisShowAd(System.currentTimeMillis() + 20000);
        assertFalse(helper.isShowAd());
        helper.setisShowAd(System.currentTimeMillis() - 1);
        assertTrue(helper.isShowAd());
    }
}
