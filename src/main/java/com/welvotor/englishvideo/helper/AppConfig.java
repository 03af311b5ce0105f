package com.welvotor.englishvideo.helper;

/**
 * Build settings. This is the free build: ads show and "go pro" is offered.
 */
public class AppConfig {
    public static final boolean isPro = false;
    /**
     * Percent of screens that may show an interstitial, as last read from the promo config server.
     */
    public static int showAdRate = 30;
}
