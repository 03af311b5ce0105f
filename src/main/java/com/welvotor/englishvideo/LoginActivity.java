/*
 * Runs a Facebook login with no layout of its own: onCreate registers a callback on a fresh
 * CallbackManager and then starts the login for the public_profile permission. The result comes
 * back through onActivityResult, which hands it to that manager, and the manager calls onSuccess,
 * onCancel or onError. All three finish the activity, and only onSuccess writes preferences
 * through the helper.
 */
package com.welvotor.englishvideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.util.Arrays;

/**
 * Signs in with Facebook. On success it stores api_token, name and user_id, then finishes; a
 * cancel or an error stores nothing.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Created in onCreate and used by onActivityResult to route the login result to the registered
     * callback.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constructing the helper also sets the shared preferences that its setters write to.
        final TrungstormsixHelper helper = new TrungstormsixHelper(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                helper.setStringPref("api_token", token.getToken());
                helper.setStringPref("name", Profile.getCurrentProfile().getName());
                helper.setStringPref("user_id", token.getUserId());
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                helper.toast(error.getMessage());
                finish();
            }
        });
        // Comes after registerCallback so that a listener is in place when the result arrives.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
