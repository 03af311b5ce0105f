/*
 * Application object shared by activities. It opens the englishvideo database lazily through the
 * picture package's DatabaseOpenHelper and keeps one session for the process. It also wraps AdMob
 * and Facebook Audience Network ads. The FAN interstitial needs InitFANInterstitialAd before
 * loadFANInterstitialAd and shows only once loaded and when the helper allows ads. The AdMob
 * interstitial is created lazily, and each showAdmobPopup call either shows a loaded ad or
 * requests one.
 */
package com.welvotor.englishvideo;

import android.app.Application;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;
import com.welvotor.englishvideo.entities.DaoMaster;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

/**
 * Holds the one session of the video database, copied from the assets on first use, and the ads:
 * AdMob and Facebook Audience Network banners and interstitials.
 */
public class EnglishVideoApplication extends Application {
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String FAN_BANNER_ID = "YOUR_FAN_BANNER_ID";
    private static final String FAN_INTERSTITIAL_ID = "YOUR_FAN_INTERSTITIAL_ID";

    /**
     * Null until the first getDaoSession call, then reused, so every caller shares one identity
     * scope.
     */
    private DaoSession daoSession;
    private TrungstormsixHelper helper;
    private InterstitialAd fanInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    private com.facebook.ads.AdView faceBanner;

    public DaoSession getDaoSession() {
        // The database is opened only when a session is first requested.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DatabaseOpenHelper(this, "englishvideo").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public void InitFANInterstitialAd(TrungstormsixHelper helper) {
        // Kept for showFANInterstitialAd, which asks isShowAd before each show.
        this.helper = helper;
        fanInterstitialAd = new InterstitialAd(this, FAN_INTERSTITIAL_ID);
    }

    public void loadFANInterstitialAd() {
        // fanInterstitialAd is set only by InitFANInterstitialAd, which must run first.
        fanInterstitialAd.loadAd();
    }

    public void showFANInterstitialAd() {
        // When any check fails nothing is shown, and no new load is requested.
        if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded() && helper.isShowAd()) {
            fanInterstitialAd.show();
        }
    }

    public void showAdmobPopup() {
        if (admobInterstitialAd == null) {
            admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        }
        // On the first call the ad was just created and is not loaded, so that call only starts a
        // load; a later call shows the ad once loading has finished.
        if (admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else {
            admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void addAdmobBanner(LinearLayout layout) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        // Clearing the container first means repeated calls leave one banner rather than stacking
        // them.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void addFaceBanner(LinearLayout layout) {
        // The latest FAN banner is kept so _reloadFaceBanner can request a fresh ad for it.
        faceBanner = new com.facebook.ads.AdView(this, FAN_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.removeAllViews();
        layout.addView(faceBanner);
        faceBanner.loadAd();
    }

    public void _reloadFaceBanner() {
        // Does nothing until addFaceBanner has been called.
        if (faceBanner != null) {
            faceBanner.loadAd();
        }
    }
}
