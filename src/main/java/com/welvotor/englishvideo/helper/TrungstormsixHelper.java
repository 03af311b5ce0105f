/*
 * Wraps one SharedPreferences file named "englishvideo" and the activity given to the constructor.
 * The preference getters and setters all go through the static prefs, so a value set through any
 * instance is seen by all. The static getStringPref works only once some instance has been built.
 * The activity is used for toasts, the connectivity check, store links and the rate dialog, which
 * finishes that activity.
 */
package com.welvotor.englishvideo.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.welvotor.englishvideo.R;

/**
 * Preferences, toasts, network state and store links for the screens. Every instance and the
 * static getter share one SharedPreferences, set by the most recent constructor.
 */
public class TrungstormsixHelper {
    /**
     * Null until a constructor runs.
     */
    private static SharedPreferences prefs;
    private final Activity activity;

    public TrungstormsixHelper(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("englishvideo", Context.MODE_PRIVATE);
    }

    public void setIntPref(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after the call sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public int getIntPref(String key) {
        return getIntPref(key, 0);
    }

    public int getIntPref(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getprefString(String key) {
        return getStringPref(key, "");
    }

    public void setStringPref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Static, but it reads the prefs set by a constructor, so a helper must have been built first.
     */
    public static String getStringPref(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public long getLongPref(String key) {
        return prefs.getLong(key, 0);
    }

    public void setLongPref(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isInternetConnected() {
        return isInternetConnected(activity);
    }

    public static boolean isInternetConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static String getFileDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * No ads in the pro build, nor before the time last given to setisShowAd.
     */
    public boolean isShowAd() {
        // show_ad_after defaults to 0, so ads show until setisShowAd is first called; after
        // setisShowAd(now + 3600000) they stay hidden for an hour.
        return !AppConfig.isPro && System.currentTimeMillis() >= getLongPref("show_ad_after");
    }

    public void setisShowAd(Long until) {
        // until is a time in milliseconds since the epoch, compared with System.currentTimeMillis
        // in isShowAd.
        setLongPref("show_ad_after", until);
    }

    public boolean isShowPopup() {
        // A popup also needs a network, so it is skipped offline even when ads are allowed.
        return isShowAd() && isInternetConnected();
    }

    public void gotoApp(String packageName) {
        // Opens the store listing for the given package through a market URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Asks to rate the app: yes opens its store page. Either way the activity finishes.
     */
    public void rateUsFinish() {
        new AlertDialog.Builder(activity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.app_name)
                .setMessage("Do you like this app? Please rate it!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        gotoApp(activity.getPackageName());
                        activity.finish();
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }
}
