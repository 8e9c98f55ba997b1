/*
 * Tests the home tab host. An intent extra holding an ActivityKind ordinal picks the opening tab,
 * and an ordinal the test treats as out of range lands on the Activity tab. The Post tab carries
 * no content intent; selecting it starts the posting screen for a result, and Home picks its tab
 * from the result that screen hands back. Menu items on the posting screen send Home to Browse or
 * Activity. Logout finishes Home, starts the login screen in its sign-in view and leaves no one
 * logged in.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import unnamed.ActivityKind;
import unnamed.SessionStore;

public class HomeActivityTest extends AppTestCase {

    private static HomeActivity home(final int tab) {
        // The extra's key is the value of a string resource, not the resource id.
        return start(HomeActivity.class, new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.open_tab_intent), tab));
    }

    /** Taps the Post tab and returns the posting screen it opened. */
    private static PostListingActivity post(final HomeActivity home) {
        home.getTabHost().setCurrentTabByTag(ActivityKind.Post.toString());
        // Selecting the Post tab starts the posting screen for a result; that intent is taken here
        // and checked before the screen is started.
        final Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PostListingActivity.class.getName(), intent.getComponent().getClassName());
        return start(PostListingActivity.class, intent);
    }

    /** Picks the posting screen's menu item and hands its result back to Home; gives Home's tab. */
    private static String choose(final HomeActivity home, final int menuItem) {
        final PostListingActivity post = post(home);
        shadowOf(post).clickMenuItem(menuItem);
        assertTrue(post.isFinishing());
        // The posting screen's result code is handed to Home by hand, with the posting screen's
        // own intent standing in as the request.
        shadowOf(home).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), null);
        return home.getTabHost().getCurrentTabTag();
    }

    private static String content(final TabHost tabs, final ActivityKind kind) {
        final Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(
                shadowOf(tabs).getSpecByTag(kind.toString()))).getContentAsIntent();
        // A tab without a content intent yields null, as the Post tab does.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void opensTheTabTheIntentNamesAndThePostTabOpensThePostingScreen() throws Exception {
        signedIn("Tabs");
        final TabHost tabs = home(ActivityKind.Browse.ordinal()).getTabHost();
        assertEquals(ActivityKind.Browse.toString(), tabs.getCurrentTabTag());
        assertEquals(MyActivity.class.getName(), content(tabs, ActivityKind.Activity));
        assertNull(content(tabs, ActivityKind.Post));
        assertEquals(BrowseActivity.class.getName(), content(tabs, ActivityKind.Browse));
        assertEquals(MyProfileActivity.class.getName(), content(tabs, ActivityKind.Profile));
        // The test expects ordinal 9 to open the Activity tab.
        assertEquals(ActivityKind.Activity.toString(), home(9).getTabHost().getCurrentTabTag());

        final HomeActivity home = home(ActivityKind.Activity.ordinal());
        final PostListingActivity post = post(home);
        // Backing out of posting leaves Home on the tab it had before.
        post.onBackPressed();
        shadowOf(home).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), null);
        assertEquals(ActivityKind.Activity.toString(), home.getTabHost().getCurrentTabTag());
    }

    @Test
    public void postingScreenMenuTellsHomeWhereToGo() throws Exception {
        signedIn("Menus");
        final HomeActivity home = home(ActivityKind.Activity.ordinal());
        // The menu is filled by calling the posting screen's create and prepare steps directly on
        // a RoboMenu, so enabled states can be read.
        final Menu menu = new RoboMenu(home);
        final PostListingActivity post = post(home);
        post.onCreateOptionsMenu(menu);
        post.onPrepareOptionsMenu(menu);
        // On the posting screen, home and post are disabled and browse is enabled.
        assertFalse(menu.findItem(R.id.menu_home).isEnabled());
        assertFalse(menu.findItem(R.id.menu_post).isEnabled());
        assertTrue(menu.findItem(R.id.menu_browse).isEnabled());

        // Each choose opens a fresh posting screen from the Post tab.
        assertEquals(ActivityKind.Browse.toString(), choose(home, R.id.menu_browse));
        assertEquals(ActivityKind.Activity.toString(), choose(home, R.id.menu_activity));
        // The tab returned for logout is not checked. Instead the test checks for a login start in
        // sign-in view, a finishing Home and no stored login.
        choose(home, R.id.menu_logout);
        assertTrue(nextStarted(home, LoginActivity.class)
                .getBooleanExtra(home.getString(R.string.extras_sign_in_view), false));
        assertTrue(home.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
    }
}
