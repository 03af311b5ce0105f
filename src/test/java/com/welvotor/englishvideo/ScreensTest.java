/*
 * Walks the main navigation: the home grid of category tiles, then a category's playlists, a
 * playlist's videos and the player, plus the menu, back button and feedback control. setUp reports
 * the network as off and keeps the shared DAO session, and the playlist and video helpers seed
 * rows straight into it before any screen is built. clickAndStart chains screens by clicking a
 * list row, checking which activity was started and building that activity from the same intent,
 * so each test sees exactly what the previous screen passes on.
 */
package com.welvotor.englishvideo;

import static com.welvotor.englishvideo.TestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welvotor.englishvideo.entities.Cats;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.entities.VideoPlaylist;
import com.welvotor.englishvideo.entities.Videos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private DaoSession session;

    @Before
    public void setUp() {
        EnglishVideoApplication app = (EnglishVideoApplication) RuntimeEnvironment.getApplication();
        network(app, false);
        session = app.getDaoSession();
    }

    /**
     * The arguments are the playlist id, its category id, its item count and its view count; the
     * tests below use items 0 to check exclusion and views to check ordering.
     */
    private void playlist(String id, long cat, int items, int views) {
        TestSupport.playlist(session, id, cat, items, views);
    }

    /**
     * Inserts a video titled "Title of <id>" and links it to playlistId through a VideoPlaylist
     * row; the playlist itself does not have to exist, as "other" shows.
     */
    private void video(String id, int hasSub, String playlistId) {
        Videos v = new Videos();
        v.setId(id);
        v.setTitle("Title of " + id);
        v.setHas_sub(hasSub);
        session.getVideosDao().insert(v);
        VideoPlaylist link = new VideoPlaylist();
        link.setVideo_id(id);
        link.setPlaylist_id(playlistId);
        session.getVideoPlaylistDao().insert(link);
    }

    /**
     * Reads the started intent from the application's shadow rather than from a particular
     * activity, because only the list is at hand. The raw Class cast lets buildActivity accept the
     * generic type, and the unchecked cast back to T rests on the class-name assertion just before
     * it.
     */
    private <T> T clickAndStart(ListView list, int position, Class<T> expected) {
        shadowOf(list).performItemClick(position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) expected, next).setup().get();
    }

    @Test
    public void startShowsPicturesTileRepeatedSeventeenthThenEveryCategory() {
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        GridView grid = home.findViewById(R.id.gridView1);
        // 20 = the pictures tile (id -1), category 17 shown again in second place, then ids 1
        // through 18.
        assertEquals(20, grid.getAdapter().getCount());
        long[] ids = {-1, 17, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
        for (int i = 0; i < ids.length; i++) {
            assertEquals((long) ids[i], (long) ((Cats) grid.getAdapter().getItem(i)).getId());
        }
        // Position 0 gets a fixed title and image; position 12 is id 11 and is rendered as
        // LEARNING BBC; position 19 is id 18 and falls back to the default image.
        android.view.View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("VOCABULARY BY PICTURES", ((TextView) tile.findViewById(R.id.catTitle)).getText().toString());
        assertEquals(R.drawable.img_picvoc, shadowOf(((ImageView) tile.findViewById(R.id.catImg)).getDrawable()).getCreatedFromResId());
        tile = grid.getAdapter().getView(12, null, grid);
        assertEquals("LEARNING BBC", ((TextView) tile.findViewById(R.id.catTitle)).getText().toString());
        assertEquals(R.drawable.img_bbc, shadowOf(((ImageView) tile.findViewById(R.id.catImg)).getDrawable()).getCreatedFromResId());
        tile = grid.getAdapter().getView(19, null, grid);
        assertEquals("ENGLISH STORY", ((TextView) tile.findViewById(R.id.catTitle)).getText().toString());
        assertEquals(R.drawable.img_default, shadowOf(((ImageView) tile.findViewById(R.id.catImg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tileOpensCategoryPlaylistsWithVideosMostViewedFirst() {
        // Only category 1 playlists with items are expected, most viewed first: "most" (90 views)
        // before "few" (10). "empty" has 0 items and is dropped despite its 99 views, and "other"
        // belongs to category 2.
        playlist("few", 1, 2, 10);
        playlist("most", 1, 5, 90);
        playlist("empty", 1, 0, 99);
        playlist("other", 2, 5, 50);
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        GridView grid = home.findViewById(R.id.gridView1);
        // Position 2 of the grid is category id 1, according to the id list in the first test.
        shadowOf(grid).performItemClick(2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(1L, next.getLongExtra("cat_id", 0));
        ActivityListPlaylist screen = Robolectric.buildActivity(ActivityListPlaylist.class, next).setup().get();
        // Only the part of the stored title before "&&" is expected as the screen title.
        assertEquals("IELTS", screen.getTitle().toString());
        ListView list = screen.findViewById(R.id.listPlaylists);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("most", ((Playlists) list.getAdapter().getItem(0)).getId());
        assertEquals("few", ((Playlists) list.getAdapter().getItem(1)).getId());
    }

    @Test
    public void playlistOpensItsVideosSubtitledFirst() {
        // "subbed" is inserted after "plain" but must be listed first, and "elsewhere" is linked
        // to a different playlist so it must not appear.
        playlist("pl", 1, 2, 10);
        video("plain", 0, "pl");
        video("subbed", 1, "pl");
        video("elsewhere", 1, "other");
        ListView list = Robolectric.buildActivity(ActivityListPlaylist.class,
                new Intent().putExtra("cat_id", 1L).putExtra("cat_title", "IELTS")).setup().get()
                .findViewById(R.id.listPlaylists);
        ActivityListVideo videos = clickAndStart(list, 0, ActivityListVideo.class);
        assertEquals("pl", videos.getTitle().toString());
        list = videos.findViewById(R.id.listPlaylists);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("subbed", ((Videos) list.getAdapter().getItem(0)).getId());
        assertEquals("plain", ((Videos) list.getAdapter().getItem(1)).getId());
    }

    @Test
    public void videoOpensPlayerOnThatVideo() {
        playlist("pl", 1, 2, 10);
        video("subbed", 1, "pl");
        // With subtitled videos first, position 1 is "plain" even though it was inserted second.
        video("plain", 0, "pl");
        ListView list = Robolectric.buildActivity(ActivityListVideo.class,
                new Intent().putExtra("playlist_id", "pl")).setup().get().findViewById(R.id.listPlaylists);
        ActivityPlayVideo player = clickAndStart(list, 1, ActivityPlayVideo.class);
        assertEquals("Title of plain", player.getTitle().toString());
        WebView web = TestSupport.content(player);
        // The player must load an embed address that begins with the clicked video's id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/plain"));
    }

    @Test
    public void goProOpensStorePage() {
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.gopro));
        assertEquals("market://details?id=com.welvotor.englishvideopro",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backLeavesWhenOfflineAndOnlineSometimesAsksToRate() throws Exception {
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        // Offline, back finishes the home screen at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Online, back does not show the rate dialog every time, so the loop builds a fresh home
        // screen up to 60 times until it has seen both outcomes.
        VideoApiServer server = TestSupport.startServer(home);
        network(home, true);
        boolean asked = false;
        boolean left = false;
        for (int i = 0; i < 60 && !(asked && left); i++) {
            home = Robolectric.setupActivity(ActivityListCats.class);
            home.onBackPressed();
            AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            if (rate != null && rate.isShowing()) {
                assertFalse(home.isFinishing());
                // Declining must finish the activity, but only after the main looper has run the
                // posted work.
                rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                TestSupport.idle();
                assertTrue(home.isFinishing());
                // Dismissing matters because getLatestDialog keeps returning this dialog; if it
                // stayed showing, a later press with no new dialog would be counted as asked.
                rate.dismiss();
                asked = true;
            } else {
                assertTrue(home.isFinishing());
                left = true;
            }
        }
        server.stop();
        assertTrue(asked && left);
    }

    @Test
    public void feedbackStartsMailChooser() {
        ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        ((android.view.ViewGroup) home.findViewById(R.id.gridView1).getParent()).getChildAt(1).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SENDTO intent, and the scheme-specific part of its data is
        // the recipient.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@support.example", mail.getData().getSchemeSpecificPart());
    }
}
