/*
 * Tests the login menu item and the free build's banner ad. The item's icon shows login or logout
 * depending on whether a token is stored, LoginActivity signs in and finishes by itself, and
 * logout asks for confirmation before clearing. The "englishvideo" preferences hold api_token,
 * name and user_id, and the current AccessToken has to agree with them. The last test checks that
 * a banner is added to the playlist screen unless ads are held off until a later time.
 */
package com.welvotor.englishvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInAdsTest {
    private SharedPreferences prefs;
    private ActivityListCats home;
    private RoboMenu menu;

    @Before
    public void setUp() {
        TestSupport.network(RuntimeEnvironment.getApplication(), false);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("englishvideo", 0);
    }

    /**
     * Builds a fresh home screen and menu, then runs create followed by prepare, since prepare is
     * where the icon gets chosen. home and menu are kept in fields so a test can prepare the same
     * menu again later.
     */
    private MenuItem loginItem() {
        home = Robolectric.setupActivity(ActivityListCats.class);
        menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.login);
    }

    /**
     * Returns the drawable resource id the item's icon was created from, so icons can be compared
     * against R.drawable values.
     */
    private static int icon(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void loginFromMenuStoresTokenAndMenuShowsLogout() {
        MenuItem login = loginItem();
        assertEquals(R.drawable.ic_login, icon(login));
        home.onOptionsItemSelected(login);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity finishes during setup with no user input, and by then the token and
        // profile must already be stored.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, next).setup().get().isFinishing());
        assertEquals(36, prefs.getString("api_token", "").length());
        assertTrue(AccessToken.isCurrentAccessTokenActive());
        assertEquals("Local user", prefs.getString("name", ""));
        assertEquals("local-user", prefs.getString("user_id", ""));
        // The icon is refreshed only when the menu is prepared again.
        home.onPrepareOptionsMenu(menu);
        assertEquals(R.drawable.ic_logout, icon(login));
    }

    @Test
    public void logoutConfirmedClearsSignInAndNoKeepsIt() {
        // Seeds a signed-in state in both the preferences and the current access token, so the
        // item starts out as logout.
        prefs.edit().putString("api_token", "token").putString("name", "Ann").putString("user_id", "7").commit();
        AccessToken.setCurrentAccessToken(new AccessToken("token", "7"));
        MenuItem login = loginItem();
        assertEquals(R.drawable.ic_logout, icon(login));
        home.onOptionsItemSelected(login);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("token", prefs.getString("api_token", ""));

        home.onOptionsItemSelected(login);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The default "x" means a removed key would add an "x" to the string, so this passes only
        // if all three keys are kept and set to empty strings.
        assertEquals("", prefs.getString("api_token", "x") + prefs.getString("name", "x") + prefs.getString("user_id", "x"));
        assertEquals("Logout successfully!", ShadowToast.getTextOfLatestToast());
        // The icon changes on the same item without a new prepare, so logout updates the item
        // directly.
        assertEquals(R.drawable.ic_login, icon(login));
        assertFalse(AccessToken.isCurrentAccessTokenActive());
    }

    @Test
    public void freeBuildAddsBannerToAdViewUnlessBeforeTheGivenTime() {
        Intent intent = new Intent().putExtra("cat_id", 1L).putExtra("cat_title", "IELTS");
        ActivityListPlaylist screen = Robolectric.buildActivity(ActivityListPlaylist.class, intent).setup().get();
        // One child in the ad container means the banner was added.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
        // Hiding ads for one more minute means a second screen built from the same intent gets no
        // banner.
        new TrungstormsixHelper(screen).setisShowAd(System.currentTimeMillis() + 60000);
        screen = Robolectric.buildActivity(ActivityListPlaylist.class, intent).setup().get();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
    }
}
