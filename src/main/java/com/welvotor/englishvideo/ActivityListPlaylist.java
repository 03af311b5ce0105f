/*
 * Shows the playlists of one category from the local greenDAO store, with the most viewed first,
 * and refreshes them from a remote JSON endpoint at most once per due period unless the user
 * forces a sync from the menu. onCreate reads the category from the intent, loads the list, may
 * start _syncPlaylists, binds the adapter and sets up banner and popup ads when the build is not
 * pro. The sync callback upserts rows, stores the next due time in a preference keyed by category,
 * then refills the same list instance the adapter holds. Tapping a row opens ActivityListVideo for
 * that playlist, and the menu handles login state, favourite words, the pro app and manual sync.
 */
package com.welvotor.englishvideo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.dictionarylibrary.ListVocDicActivity;
import com.welvotor.englishvideo.adapter.PlaylistViewAdapter;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.entities.PlaylistsDao;
import com.welvotor.englishvideo.helper.AppConfig;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListPlaylist extends AppCompatActivity {
    /**
     * Shared with PlaylistViewAdapter, so each refresh replaces its contents in place rather than
     * assigning a new list.
     */
    List<Playlists> playlists;
    ListView lv;
    public static SQLiteDatabase db;
    public PlaylistsDao playlistDao;
    /**
     * Static and reassigned from the application in each onCreate; the sync callback clears its
     * identity cache before it queries again.
     */
    public static DaoSession daoSession;
    EnglishVideoApplication app;
    private PlaylistViewAdapter playlistViewAdapter;
    /**
     * Category id from the intent; it keys the local query, the sync preference and the remote
     * request.
     */
    Long cat_id;
    TrungstormsixHelper helper;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    MenuItem loginItem;
    private LinearLayout adLayout;
    private AdView adView;
    protected AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_playlist);

        helper = new TrungstormsixHelper(this);
        app = (EnglishVideoApplication) getApplication();
        daoSession = app.getDaoSession();
        playlistDao = daoSession.getPlaylistsDao();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // getLong returns 1 when the extra is absent.
        cat_id = bundle.getLong("cat_id", 1);
        // Only the text before the first "&&" becomes the title, so "Grammar&&abc" shows as
        // "Grammar".
        setTitle(intent.getStringExtra("cat_title").split("&&")[0]);
        // Only playlists with at least one item are listed, highest view count first; the sync
        // callback repeats this exact query so both loads agree.
        playlists = playlistDao.queryBuilder()
                .where(PlaylistsDao.Properties.Cat_id.eq(cat_id))
                .where(PlaylistsDao.Properties.Item_count.gt(0))
                .orderDesc(PlaylistsDao.Properties.View_count)
                .list();
        // The request is asynchronous, and its callback uses lv and playlistViewAdapter, which are
        // assigned just below.
        if (helper.isInternetConnected()) {
            _syncPlaylists(false);
        }
        lv = findViewById(R.id.listPlaylists);
        // The adapter keeps a reference to playlists, which is why later refreshes change that
        // list instead of replacing it.
        playlistViewAdapter = new PlaylistViewAdapter(this, playlists);
        lv.setAdapter(playlistViewAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                openVideoLists(playlists.get(position));
            }
        });
        if (!AppConfig.isPro) {
            adLayout = findViewById(R.id.adView);
            adLayout.removeAllViews();
            if (helper.isShowAd()) {
                Random rd = new Random();
                // nextInt(100) yields 0..99, so 0..64 (65 of 100 draws) take addFaceBanner and
                // 65..99 take addAdmobBanner.
                if (rd.nextInt(100) < 65) {
                    app.addFaceBanner(adLayout);
                } else {
                    app.addAdmobBanner(adLayout);//add banner quảng cáo admob
                }
            }
            if (helper.isShowPopup()) showPopup();
        }

    }

    /**
     * Passes the playlist id and title as extras; ActivityListVideo reads both in its onCreate.
     */
    private void openVideoLists(Playlists playlist) {
        Intent intent = new Intent(this, ActivityListVideo.class);
        intent.putExtra("playlist_id", playlist.getId());
        intent.putExtra("playlist_title", playlist.getTitle());
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Draws 0..99 against show_rate, the larger of AppConfig.showAdRate and the stored "adrate"
     * preference (default 30). With show_rate 30, draws 0..20 show the AdMob popup, 21..30 go to
     * loadInterstitialAd, and 31..99 show nothing.
     */
    private void showPopup() {
        Random rd = new Random();
        int percent = rd.nextInt(100);
        int show_rate = Math.max(AppConfig.showAdRate, helper.getIntPref("adrate", 30));

        if (percent <= show_rate - 10) {
            app.showAdmobPopup();
        } else if (percent <= show_rate) {
            loadInterstitialAd();
        }
    }

    /**
     * Shows the interstitial through showFANInterstitialAd, then passes helper.setisShowAd a
     * timestamp 20 000 ms ahead of now.
     */
    private void loadInterstitialAd() {
        app.showFANInterstitialAd();
        helper.setisShowAd(System.currentTimeMillis() + 20000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Pro builds drop the upgrade item.
        if (AppConfig.isPro)
            menu.removeItem(R.id.gopro);
        loginItem = menu.findItem(R.id.login);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Looked up again because the menu can be rebuilt. An empty api_token means logged out, so
        // the login icon is shown; otherwise the logout icon is shown.
        loginItem = menu.findItem(R.id.login);
        if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
            loginItem.setIcon(R.drawable.ic_login);
        } else {
            loginItem.setIcon(R.drawable.ic_logout);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.favoriteword_list:
                Intent intent = new Intent(ActivityListPlaylist.this, ListVocDicActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return true;
            case R.id.gopro:
                helper.gotoApp("com.welvotor.englishvideopro");
                return true;
            case R.id.login:
                // With no token the login screen opens; otherwise a dialog asks for confirmation
                // before the session is cleared.
                if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
                    Intent i = new Intent(ActivityListPlaylist.this, LoginActivity.class);
                    startActivity(i);
                } else {
                    new AlertDialog.Builder(this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(R.string.app_name)
                            .setMessage("Do you really want to Log Out?")
                            .setPositiveButton("Yes, log me out", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Clears the token, name and user id preferences, switches the
                                    // icon back to login, and ends the Facebook SDK session when
                                    // one is active.
                                    helper.setStringPref("api_token","");
                                    helper.setStringPref("name","");
                                    helper.setStringPref("user_id","");
                                    helper.toast("Logout successfully!");
                                    item.setIcon(R.drawable.ic_login);
                                    if (AccessToken.isCurrentAccessTokenActive()) LoginManager.getInstance().logOut();
                                }
                            })
                            .setNegativeButton("No", null).show();
                }
                return super.onOptionsItemSelected(item);
            case R.id.sync:
                // force = true skips the due-time check in _syncPlaylists.
                _syncPlaylists(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginItem is null until onCreateOptionsMenu runs, so the icon update can throw on the
        // first resume; the empty catch absorbs that.
        try {
            if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
                loginItem.setIcon(R.drawable.ic_login);
            } else {
                loginItem.setIcon(R.drawable.ic_logout);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Runs only when online. Unless forced, it also needs the stored due time for this category to
     * be 0 or already past. The preference holds the next due time, not the last sync time: after
     * a sync at time T it holds T + 259 200 000 ms (72 h), so any onCreate inside that window
     * skips the request.
     */
    private void _syncPlaylists(boolean force) {
        if (!helper.isInternetConnected()) {
            return;
        }
        if (!(force || (helper.getLongPref("last_sync_playlist" + cat_id) == 0 || helper.getLongPref("last_sync_playlist" + cat_id) < System.currentTimeMillis())))
            return;

        final ProgressDialog progress = new ProgressDialog(this);
        // The message depends on whether rows already exist (updating) or the list is empty
        // (downloading).
        if (playlists != null && playlists.size() != 0) {
            progress.setMessage(getResources().getString(R.string.updating_playlist));
        } else {
            progress.setMessage(getResources().getString(R.string.downloading_playlist));
        }
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.show();

        Ion.with(this)
                .load("http://videoapi.example/apiv1/api/en-playlists/" + cat_id)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        try {
                            // A null or malformed response lands in one of the catch blocks, and
                            // the list is still queried again and the dialog dismissed below.
                            JSONArray arr = new JSONArray(result);
                            int l = arr.length();

                            for (int i = 0; i < l; i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                // Upsert keyed by the "yid" string: an existing row is updated,
                                // otherwise a new row is inserted with that id. cat_id is taken
                                // from the server, not from this screen.
                                Playlists playlist = playlistDao.queryBuilder()
                                        .where(PlaylistsDao.Properties.Id.eq(obj.getString("yid")))
                                        .unique();
                                boolean exists = true;
                                if (playlist == null) {
                                    playlist = new Playlists();
                                    playlist.setId(obj.getString("yid"));
                                    exists = false;
                                }
                                playlist.setCat_id(obj.getLong("en_cat_id"));
                                playlist.setTitle(obj.getString("title"));
                                playlist.setThumb_url(obj.getString("thumb_url"));
                                playlist.setItem_count(obj.getInt("item_count"));
                                playlist.setView_count(obj.getInt("view_count"));
                                if (exists) {
                                    playlistDao.update(playlist);
                                } else {
                                    playlistDao.insert(playlist);
                                }
                            }
                            // Reached only if every element parsed; after any failure the due time
                            // stays unchanged, so the next opening retries.
                            helper.setLongPref("last_sync_playlist" + cat_id, System.currentTimeMillis() + 72 * 60 * 60 * 1000);//3 ngay sau moi load 1 lan
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        } catch (Exception e2) {
                        }
                        // Clears greenDAO's identity cache so the query below reads the rows just
                        // written rather than cached entities.
                        daoSession.clear();
                        List<Playlists> tempPlaylists = playlistDao.queryBuilder()
                                .where(PlaylistsDao.Properties.Cat_id.eq(cat_id))
                                .where(PlaylistsDao.Properties.Item_count.gt(0))
                                .orderDesc(PlaylistsDao.Properties.View_count)
                                .list();
                        // Contents are swapped into the existing list so the adapter, which holds
                        // that same instance, shows them after notifyDataSetChanged.
                        if (playlists == null) playlists = tempPlaylists;
                        else {
                            playlists.clear();
                            playlists.addAll(tempPlaylists);
                        }
                        lv.setVisibility(View.VISIBLE);


                        playlistViewAdapter.notifyDataSetChanged();
                        try {
                            // Dismissing after the activity's window is gone can throw
                            // IllegalArgumentException, which is ignored.
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                        } catch (final IllegalArgumentException e3) {
                        }

                    }
                });
    }

    @Override
    public void finish() {
        // Asks the application to reload its banner before the activity closes.
        app._reloadFaceBanner();
        super.finish();
    }
}
