/*
 * Lists the videos of one playlist, joined through VideoPlaylist rows with the higher has_sub
 * values first, and keeps the playlist's item_count equal to that local count. onCreate starts
 * _syncVideos when the stored count disagrees with the joined rows. The sync callback upserts
 * videos and join rows from a remote JSON endpoint, stores a next due time per playlist, then
 * refills the list the adapter holds. onResume reads the list again through resetListView, so
 * changes made while away show on return. Tapping a row opens ActivityPlayVideo, and the menu
 * offers the same login, upgrade and sync actions as the playlist screen.
 */
package com.welvotor.englishvideo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.welvotor.englishvideo.adapter.VideoViewAdapter;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.entities.PlaylistsDao;
import com.welvotor.englishvideo.entities.VideoPlaylist;
import com.welvotor.englishvideo.entities.VideoPlaylistDao;
import com.welvotor.englishvideo.entities.Videos;
import com.welvotor.englishvideo.entities.VideosDao;
import com.welvotor.englishvideo.helper.AppConfig;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListVideo extends AppCompatActivity {
    /**
     * Shared with VideoViewAdapter; every refresh clears and refills it in place.
     */
    List<Videos> videos;
    public static SQLiteDatabase db;
    public VideosDao videoDao;
    /**
     * Static and reassigned from the application in each onCreate; it is cleared before each fresh
     * query so cached entities are not reused.
     */
    public static DaoSession daoSession;
    /**
     * String id from the intent; it keys the join query, the sync preference and the remote
     * request.
     */
    String playlist_id;
    /**
     * Loaded once in onCreate and updated whenever the count changes. A count of 0 hides it from
     * ActivityListPlaylist, whose query requires item_count > 0.
     */
    Playlists playlist;
    PlaylistsDao playlistsDao;
    private VideoPlaylistDao videoPlaylistDao;
    private VideoViewAdapter videoViewAdapter;
    EnglishVideoApplication app;
    TrungstormsixHelper helper;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    MenuItem loginItem;
    private LinearLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_videos);

        helper = new TrungstormsixHelper(this);
        app = (EnglishVideoApplication) getApplication();
        daoSession = app.getDaoSession();
        videoDao = daoSession.getVideosDao();
        playlistsDao = daoSession.getPlaylistsDao();
        videoPlaylistDao = daoSession.getVideoPlaylistDao();

        Intent i = getIntent();
        setTitle(i.getStringExtra("playlist_title"));
        playlist_id = i.getStringExtra("playlist_id");
        // unique() returns null when no row has this id.
        playlist = playlistsDao.queryBuilder().where(PlaylistsDao.Properties.Id.eq(playlist_id)).unique();
        QueryBuilder<Videos> qb = videoDao.queryBuilder();
        // Inner join, so only videos that have a VideoPlaylist row for this playlist are returned.
        qb.join(VideoPlaylist.class, VideoPlaylistDao.Properties.Video_id)
                .where(VideoPlaylistDao.Properties.Playlist_id.eq(playlist_id));

        videos = qb.orderDesc(VideosDao.Properties.Has_sub).list();
        // A mismatch between the stored count and the joined rows triggers a sync. Example: a
        // playlist stored with item_count 12 but no local join rows is set to 0 and then fetched,
        // still subject to the due-time check inside _syncVideos.
        if (playlist.getItem_count() != videos.size()) {
            playlist.setItem_count(videos.size());
            playlistsDao.update(playlist);

            _syncVideos(false);
        }
        ListView lv = findViewById(R.id.listPlaylists);
        videoViewAdapter = new VideoViewAdapter(this, videos);
        lv.setAdapter(videoViewAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                openVideo(videos.get(position));
            }
        });

        if (!AppConfig.isPro) {
            adLayout = findViewById(R.id.adView);
            if (helper.isShowAd()) {
                Random rd = new Random();
                // nextInt(100) < 65 sends 65 of 100 draws to addFaceBanner and the rest to
                // addAdmobBanner.
                if (rd.nextInt(100) < 65) {
                   app.addFaceBanner(adLayout);
                } else {
                    app.addAdmobBanner(adLayout);//add banner quảng cáo admob
                }
            }
            // Here the popup depends only on connectivity, with no random draw.
            if (helper.isInternetConnected()) showPopup();
        }
    }

    /**
     * Only the video id is passed as an extra.
     */
    private void openVideo(Videos video) {
        Intent intent = new Intent(this, ActivityPlayVideo.class);
        intent.putExtra("video_id", video.getId());
        startActivity(intent);

        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Calls showAdmobPopup directly, with no rate check.
     */
    private void showPopup() {
        app.showAdmobPopup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        if (AppConfig.isPro)
            menu.removeItem(R.id.gopro);
        loginItem = menu.findItem(R.id.login);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mi = menu.findItem(R.id.login);
        // An empty api_token means logged out, so the login icon is shown; otherwise the logout
        // icon is shown.
        if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
            mi.setIcon(R.drawable.ic_login);
        } else {
            mi.setIcon(R.drawable.ic_logout);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.gopro:
                helper.gotoApp("com.welvotor.englishvideopro");
                return true;
            case R.id.login:
                // With no token the login screen opens; otherwise a dialog asks for confirmation
                // before the session is cleared.
                if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
                    Intent i = new Intent(ActivityListVideo.this, LoginActivity.class);
                    startActivity(i);
                } else {
                    new AlertDialog.Builder(this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(R.string.app_name)
                            .setMessage("Do you really want to Log Out?")
                            .setPositiveButton("Yes, log me out", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Clears the stored token, name and user id and switches the
                                    // icon back to login.
                                    helper.setStringPref("api_token","");
                                    helper.setStringPref("name","");
                                    helper.setStringPref("user_id","");
                                    helper.toast("Logout successfully!");
                                    item.setIcon(R.drawable.ic_login);
                                }
                            })
                            .setNegativeButton("No", null).show();
                    if (AccessToken.isCurrentAccessTokenActive()) LoginManager.getInstance().logOut();
                }
                return super.onOptionsItemSelected(item);
            case R.id.sync:
                // force = true skips the due-time check in _syncVideos.
                _syncVideos(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // resetListView runs before the icon update, so a null loginItem on the first resume
        // throws only after the list has been refreshed; the catch absorbs it.
        try {
            resetListView();
            if (TrungstormsixHelper.getStringPref("api_token", "").equals("")) {
                loginItem.setIcon(R.drawable.ic_login);
            } else {
                loginItem.setIcon(R.drawable.ic_logout);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Clears the DAO cache, reads the joined and ordered list into the existing videos instance,
     * and writes its size back as the playlist's item_count. When videos is null only
     * notifyDataSetChanged runs.
     */
    private void resetListView() {
        daoSession.clear();
        QueryBuilder<Videos> qb = videoDao.queryBuilder();
        qb.join(VideoPlaylist.class, VideoPlaylistDao.Properties.Video_id)
                .where(VideoPlaylistDao.Properties.Playlist_id.eq(playlist_id));
        if (videos != null) {
            videos.clear();
            videos.addAll(qb.orderDesc(VideosDao.Properties.Has_sub).list());
            playlist.setItem_count(videos.size());
            playlistsDao.update(playlist);
        }

        videoViewAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the YouTube Data API, with part=id, whether the video still exists. On HTTP 200 with an
     * empty "items" array, the video row and its join row for this playlist are deleted. Any 200
     * response then refreshes the list. A null response, another status or an exception changes
     * nothing.
     */
    private void checkVideo(final Videos video) {
        Ion.with(this).load("https://www.googleapis.com/youtube/v3/videos?part=id&id=" + video.getId() + "&key=YOUR_YOUTUBE_API_KEY")
                .asJsonObject()
                .withResponse()
                .setCallback(new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(Exception e, Response<JsonObject> jsonObjectResponse) {
                        try {
                            if (jsonObjectResponse != null && jsonObjectResponse.getHeaders().code() == 200) {
                                JsonArray items = jsonObjectResponse.getResult().getAsJsonArray("items");
                                if (items.size() == 0) {
                                    videoDao.delete(video);
                                    // The delete is limited to the join row that links this video
                                    // to this playlist.
                                    videoPlaylistDao.queryBuilder().where(VideoPlaylistDao.Properties.Video_id.eq(video.getId()))
                                            .where(VideoPlaylistDao.Properties.Playlist_id.eq(playlist_id)).buildDelete().executeDeleteWithoutDetachingEntities();
                                }
                                resetListView();
                            }
                        } catch (Exception e1) {
                        }
                    }
                });
    }

    /**
     * Runs only when online. Unless forced, it also needs the stored due time for this playlist to
     * be 0 or already past. After a sync at time T the preference holds T + 172 800 000 ms (48 h),
     * so openings inside that window skip the request.
     */
    private void _syncVideos(boolean force) {
        if (!helper.isInternetConnected()) {
            return;
        }
        if (!(force || (helper.getLongPref("last_sync_video" + playlist_id) == 0 || helper.getLongPref("last_sync_video" + playlist_id) < System.currentTimeMillis())))
            return;

        final ProgressDialog progress = new ProgressDialog(this);
        // The message depends on whether videos are already listed (updating) or none are
        // (downloading).
        if (videos != null && videos.size() != 0) {
            progress.setMessage(getResources().getString(R.string.updating_video));
        } else {
            progress.setMessage(getResources().getString(R.string.downloading_video));
        }
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.show();
        Log.v("link","http://videoapi.example/apiv1/api/en-videos/" + playlist_id);
        Ion.with(this)
                .load("http://videoapi.example/apiv1/api/en-videos/" + playlist_id)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        try {
                            // A null or malformed response lands in one of the catch blocks, and
                            // the list is still reloaded and the dialog dismissed below.
                            JSONArray arr = new JSONArray(result);
                            int l = arr.length();
                            // When the local list has fewer than 25 videos and the server sends
                            // more than 10, the current Videos rows are deleted first. Join rows
                            // are kept, and matching ones are reused below. Example: 8 local and
                            // 40 remote rows delete all 8, then the loop inserts them again from
                            // the server data.
                            if (videos.size() < 25 && l > 10) {
                                for (Videos v : videos) {
                                    videoDao.delete(v);
                                }
                            }

                            for (int i = 0; i < l; i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                // Upsert keyed by "yid": an existing row is updated, otherwise a
                                // new row is inserted with that id; has_sub drives the list order.
                                Videos video = videoDao.queryBuilder()
                                        .where(VideosDao.Properties.Id.eq(obj.getString("yid"))).unique();
                                boolean exists = true;
                                if (video == null) {
                                    video = new Videos();
                                    video.setId(obj.getString("yid"));
                                    exists = false;
                                }
                                video.setTitle(obj.getString("title"));
                                video.setThumb_url(obj.getString("thumb_url"));
                                video.setTime(obj.getString("time"));
                                video.setChannel_id(obj.getString("channel_id"));
                                video.setHas_sub(obj.getInt("has_sub"));

                                // The join row is prepared here but inserted below only if no row
                                // already links this video to this playlist, so repeated syncs do
                                // not duplicate links.
                                VideoPlaylistDao videoPlaylistDao = daoSession.getVideoPlaylistDao();
                                VideoPlaylist vp = new VideoPlaylist();
                                vp.setVideo_id(video.getId());
                                vp.setPlaylist_id(playlist_id);

                                if (exists)
                                    videoDao.update(video);
                                else
                                    videoDao.insert(video);

                                QueryBuilder<VideoPlaylist> qb = videoPlaylistDao.queryBuilder();
                                qb.where(VideoPlaylistDao.Properties.Video_id.eq(video.getId()), VideoPlaylistDao.Properties.Playlist_id.eq(playlist_id));
                                List<VideoPlaylist> vplst = qb.list();
                                if (vplst == null || vplst.size() == 0) {
                                    videoPlaylistDao.insert(vp);
                                }

                            }

                            // Written only when every element parsed; after a failure the due time
                            // stays as it was.
                            helper.setLongPref("last_sync_video" + playlist_id, System.currentTimeMillis() + 48 * 60 * 60 * 1000);//2 ngay load 1 lan
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        } catch (Exception e2) {

                        }
                        // Clears greenDAO's identity cache so the query below reads the rows just
                        // written.
                        daoSession.clear();

                        QueryBuilder<Videos> qb = videoDao.queryBuilder();
                        qb.join(VideoPlaylist.class, VideoPlaylistDao.Properties.Video_id)
                                .where(VideoPlaylistDao.Properties.Playlist_id.eq(playlist_id));
                        List<Videos> templistVideo = qb.orderDesc(VideosDao.Properties.Has_sub).list();
                        // Contents are swapped into the existing list so the adapter, which holds
                        // that instance, shows them after notifyDataSetChanged.
                        if (videos != null) {
                            videos.clear();
                            videos.addAll(templistVideo);
                        } else {
                            videos = templistVideo;
                        }
                        // Stores the fresh count so the mismatch check in onCreate and the
                        // item_count > 0 filter in ActivityListPlaylist both see it.
                        playlist.setItem_count(videos.size());
                        playlistsDao.update(playlist);

                        videoViewAdapter.notifyDataSetChanged();
                        try {
                            // Dismissing after the activity's window is gone can throw
                            // IllegalArgumentException, which is ignored.
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                        } catch (final IllegalArgumentException ex3) {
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
