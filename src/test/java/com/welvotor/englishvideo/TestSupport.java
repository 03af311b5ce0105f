/*
 * Every helper here acts on shared state: Ion's default instance for the context, Robolectric's
 * main looper, or the shadow connectivity service. startServer has to run before the app makes Ion
 * requests, because it points that instance at the local server. waitFor lets those requests
 * finish by running the main looper again and again until the test's condition holds.
 */
package com.welvotor.englishvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.koushikdutta.ion.Ion;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.Playlists;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import videoapi.VideoApiServer;

/**
 * Starts the video API stand-in and points Ion at it, switches the network on or off, waits for Ion's
 * callbacks on the main looper, stores a playlist, and finds the view a screen sets as its content.
 */
public final class TestSupport {

    public static VideoApiServer startServer(Context context) throws Exception {
        VideoApiServer server = new VideoApiServer("stubs/server/videoapi.json");
        // Ion sends each request through a proxy, so the full URL is kept and the server can pick
        // its answer by the original host and path.
        Ion.getDefault(context).configure().proxy("127.0.0.1", server.getPort());
        return server;
    }

    public static void network(Context context, boolean connected) {
        // Disconnected sets the active network to null, so code that reads the active network info
        // finds none at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void playlist(DaoSession session, String id, long cat, int items, int views) {
        Playlists p = new Playlists();
        p.setId(id);
        p.setCat_id(cat);
        p.setTitle(id);
        p.setItem_count(items);
        p.setView_count(views);
        session.getPlaylistsDao().insert(p);
    }

    public static <T extends View> T content(Activity screen) {
        // This returns the root of the layout passed to setContentView, which is the first child
        // of the content frame. The cast is unchecked, so a wrong expected type fails with a
        // ClassCastException where the caller uses the result.
        return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The 15 s limit is wall-clock time. The condition is checked before each idle, so a
        // condition that is already true returns without running the looper.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Between checks it runs the looper and sleeps 10 ms, giving Ion's worker threads time
            // to post results for the next idle to deliver.
            idle();
            Thread.sleep(10);
        }
    }
}
