// Stand-in for the Facebook SDK (sign-in is not rebuilt here): signs in at once as a local user.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return current != null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
