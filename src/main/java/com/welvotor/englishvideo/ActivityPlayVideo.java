/*
 * Shows one video by loading its row, keyed by the string extra video_id, from the application's
 * shared session. It sets the activity title from that row's HTML title. It then loads the YouTube
 * embed page for the same id, with autoplay requested, in a WebView that fills the screen.
 */
package com.welvotor.englishvideo;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.englishvideo.entities.Videos;

/**
 * Plays the video given by the extra "video_id": its title above its YouTube embed page.
 */
public class ActivityPlayVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("video_id");
        Videos video = ((EnglishVideoApplication) getApplication()).getDaoSession().getVideosDao().load(videoId);
        // fromHtml turns tags and entities in the stored title into styled text.
        setTitle(Html.fromHtml(video.getTitle()));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The same string serves as both the database key and the YouTube video id in the embed
        // path.
        webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
        setContentView(webView);
    }
}
