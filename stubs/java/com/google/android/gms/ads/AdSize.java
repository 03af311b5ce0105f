// Stand-in for the Google Mobile Ads SDK (AdMob): loads and shows no ad.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
