/*
 * Tests traffic with a local VideoApiServer that is started in setUp and stopped in tearDown. They
 * cover playlist sync ordering and the stored last-sync time, video sync storing videos, links and
 * item counts, the thumbnail cache under files/images, the ad rate read into preferences and
 * AppConfig, and an answer that is not JSON. Tests edit server.data to change what the server
 * returns. Because loading is asynchronous, they wait on Callable conditions through waitFor, and
 * use a fixed pump only when something must not happen.
 */
package com.welvotor.englishvideo;

import static com.welvotor.englishvideo.TestSupport.network;
import static com.welvotor.englishvideo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.entities.VideoPlaylistDao;
import com.welvotor.englishvideo.entities.Videos;
import com.welvotor.englishvideo.helper.AppConfig;
import com.welvotor.englishvideo.view.PlaylistItemView;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private EnglishVideoApplication app;
    private DaoSession session;
    private VideoApiServer server;

    @Before
    public void setUp() throws Exception {
        app = (EnglishVideoApplication) RuntimeEnvironment.getApplication();
        session = app.getDaoSession();
        server = TestSupport.startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the live JSON object, so an edit made here is seen by the next request to the
     * server.
     */
    private JsonObject serverPlaylist(int index) {
        return server.data.getAsJsonArray("playlists").get(index).getAsJsonObject();
    }

    /**
     * Joins the ids of the list items, each followed by a space, and compares the result with the
     * expected ids joined the same way: "a", "b" becomes "a b " on both sides. The list is read on
     * every call, so it picks up updates from the screen; any item that is not a Playlists is cast
     * to Videos.
     */
    private static Callable<Boolean> order(final List<?> list, final String... ids) {
        return new Callable<Boolean>() {
            public Boolean call() {
                StringBuilder got = new StringBuilder();
                for (Object item : list) {
                    got.append(item instanceof Playlists ? ((Playlists) item).getId() : ((Videos) item).getId()).append(' ');
                }
                return got.toString().equals(String.join(" ", ids) + " ");
            }
        };
    }

    /**
     * True once the most recent dialog, the one the sync shows while it runs, has stopped showing.
     */
    private static Callable<Boolean> syncEnded() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    private ActivityListPlaylist playlists(long cat) {
        return Robolectric.buildActivity(ActivityListPlaylist.class,
                new Intent().putExtra("cat_id", cat).putExtra("cat_title", "IELTS")).setup().get();
    }

    @Test
    public void playlistSyncFillsCategorySyncBringsChangesAndStoredTimeStopsAutoResync() throws Exception {
        ActivityListPlaylist screen = playlists(1);
        // The automatic first sync fills category 1, with PLielts2 ahead of PLielts1.
        waitFor(order(screen.playlists, "PLielts2", "PLielts1"));
        // Raising the first server playlist to 1000 views and syncing by hand reverses the order,
        // so a sync updates the stored view counts and the list is sorted again.
        serverPlaylist(0).addProperty("view_count", 1000);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sync));
        waitFor(order(screen.playlists, "PLielts1", "PLielts2"));
        // The stored last-sync value is later than now, and while it has not passed, reopening the
        // screen must not sync again.
        assertTrue(new com.welvotor.englishvideo.helper.TrungstormsixHelper(screen).getLongPref("last_sync_playlist1")
                > System.currentTimeMillis());

        serverPlaylist(1).addProperty("view_count", 2000);
        // The server order would flip again, but after about 300 ms of pumping the old order must
        // remain; a fixed pump is used because waitFor cannot wait for something that should not
        // happen.
        screen = playlists(1);
        for (int i = 0; i < 30; i++) {
            TestSupport.idle();
            Thread.sleep(10);
        }
        assertTrue(order(screen.playlists, "PLielts1", "PLielts2").call());
    }

    @Test
    public void videoSyncStoresVideosLinksAndItemCount() throws Exception {
        // The seeded item count of 5 must be replaced by the 3 videos the server returns.
        TestSupport.playlist(session, "PLielts1", 1, 5, 0);
        ActivityListVideo screen = Robolectric.buildActivity(ActivityListVideo.class,
                new Intent().putExtra("playlist_id", "PLielts1")).setup().get();
        waitFor(order(screen.videos, "ielts1b", "ielts1a", "ielts1c"));
        // Clearing the session drops its cached entities, so the loads below read what the sync
        // actually wrote to the database.
        session.clear();
        assertEquals(3, session.getPlaylistsDao().load("PLielts1").getItem_count());
        assertEquals(3, session.getVideoPlaylistDao().queryBuilder()
                .where(VideoPlaylistDao.Properties.Playlist_id.eq("PLielts1")).count());
        // The video's stored duration is expected in "08:15" form.
        assertEquals("08:15", session.getVideosDao().load("ielts1c").getTime());
        assertEquals(3, ((ListView) screen.findViewById(R.id.listPlaylists)).getAdapter().getCount());
    }

    @Test
    public void thumbnailDownloadedIntoImagesThenReusedAndLauncherIconOffline() throws Exception {
        Playlists p = new Playlists();
        p.setId("PLielts1");
        p.setThumb_url("http://i1.ytimg.com/vi/ielts1a/hqdefault.jpg");
        // The cache file is expected at images/v-<video id>, with the id taken from the thumbnail
        // address.
        final File cached = new File(app.getFilesDir(), "images/v-ielts1a.jpg");
        PlaylistItemView row = new PlaylistItemView(app);
        row.setPlaylist(p);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cached.length() > 0;
            }
        });
        // With the server stopped, a new row still shows the image and hides the loading
        // indicator, so the file is reused instead of downloaded.
        server.stop();
        row = new PlaylistItemView(app);
        row.setPlaylist(p);
        assertEquals(View.GONE, row.findViewById(R.id.loadingImg).getVisibility());
        assertTrue(cached.exists());

        // With the cache removed and the network off, the row falls back to the launcher icon and
        // writes no file.
        assertTrue(cached.delete());
        network(app, false);
        row = new PlaylistItemView(app);
        row.setPlaylist(p);
        assertEquals(R.mipmap.ic_launcher,
                shadowOf(((ImageView) row.findViewById(R.id.testImg)).getDrawable()).getCreatedFromResId());
        assertFalse(cached.exists());
    }

    @Test
    public void adRateReadFromPromoServerIntoPrefAndAppConfig() throws Exception {
        // Set to a different value first, so the final check proves the fetch wrote 45 rather than
        // the static keeping an older value.
        AppConfig.showAdRate = 30;
        final ActivityListCats home = Robolectric.setupActivity(ActivityListCats.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.getSharedPreferences("englishvideo", 0).getInt("adrate", 0) == 45;
            }
        });
        assertEquals(45, AppConfig.showAdRate);
    }

    @Test
    public void answerThatIsNotJsonLeavesStoredPlaylists() throws Exception {
        // Category 9 starts with one stored playlist, and the server's answer for it is not JSON.
        TestSupport.playlist(session, "kept", 9, 4, 0);
        ActivityListPlaylist screen = playlists(9);
        waitFor(syncEnded());
        assertTrue(order(screen.playlists, "kept").call());
        assertEquals(1, session.getPlaylistsDao().count());
        // No last-sync time is stored, so the default 0 comes back and a later opening will try to
        // sync again.
        assertEquals(0, new com.welvotor.englishvideo.helper.TrungstormsixHelper(screen).getLongPref("last_sync_playlist9"));
    }
}
