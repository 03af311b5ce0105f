// Stand-in for Facebook Audience Network (com.facebook.ads): loads and shows no ad.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
