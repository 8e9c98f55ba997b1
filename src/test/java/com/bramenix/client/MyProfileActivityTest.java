/*
 * Drives the Profile tab's screen through Robolectric for a signed-in user. Each test opens the
 * home screen on the Profile tab, attaches a MyProfileActivity to it as a child, then edits its
 * fields and presses action bar buttons. The checks cover fields loaded from the stored session,
 * the field check Save makes and the dialog each failure shows, a save reaching both the stored
 * session and the server, and logout clearing session and server cookie before sign-in opens. The
 * bar's first action is Save only while edits are pending; with none it is the action the logout
 * test presses.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import unnamed.ActivityKind;
import unnamed.AuthenticationException;
import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.User;

public class MyProfileActivityTest extends AppTestCase {

    /**
     * Set by openProfileTab; every helper below reads it, so each test calls openProfileTab before
     * touching the screen.
     */
    private MyProfileActivity profile;

    /** Home on the Profile tab, with the tab's screen as its child. */
    private void openProfileTab() {
        // The tab to open travels as an int extra, the ordinal of ActivityKind.Profile, under the
        // key held in the open_tab_intent string; the assertion confirms Home chose that tab
        // before the child is made.
        final HomeActivity home = start(HomeActivity.class, new Intent().putExtra(
                RuntimeEnvironment.getApplication().getString(R.string.open_tab_intent),
                ActivityKind.Profile.ordinal()));
        assertEquals(ActivityKind.Profile.toString(), home.getTabHost().getCurrentTabTag());
        final ActivityController<MyProfileActivity> child = Robolectric.buildActivity(MyProfileActivity.class);
        // The parent is set on the not yet created activity, before setup runs its lifecycle, so
        // the screen is created already inside the home.
        shadowOf(child.get()).setParent(home);
        profile = child.setup().get();
    }

    private EditText field(final int id) {
        return (EditText) profile.findViewById(id);
    }

    private ActionBar actionBar() {
        return (ActionBar) profile.findViewById(R.id.actionbar);
    }

    /** Presses Save, the first action while the profile has edits. */
    private void save() {
        actionBar().getActionView(0).performClick();
    }

    @Test
    public void fieldsComeFromTheSessionAndAnEditShowsSaveWhichChecksTheFields() throws Exception {
        final User user = signedIn("Gus");
        openProfileTab();

        assertEquals("Gus", field(R.id.edit_name).getText().toString());
        assertEquals(user.getEmail(), field(R.id.edit_email).getText().toString());
        assertEquals("5551234567", field(R.id.edit_phone).getText().toString());
        assertEquals("secret1", field(R.id.edit_password).getText().toString());
        assertEquals(profile.getString(R.string.version, "1.0"),
                ((TextView) profile.findViewById(R.id.text_version)).getText().toString());
        // With no edits the bar holds one action; any edit adds Save, making two, and a successful
        // save brings it back to one.
        assertEquals(1, actionBar().getActionCount());

        // The checks are met one at a time: each save first repairs the field the last dialog
        // named, so the next dialog comes from the next check, name, then phone, then email.
        field(R.id.edit_name).setText("");
        assertEquals(2, actionBar().getActionCount());
        save();
        assertEquals(profile.getString(R.string.missing_information), shownDialogTitle());

        field(R.id.edit_name).setText("Gus");
        // Eight digits instead of the stored ten fail the phone check.
        field(R.id.edit_phone).setText("55512345");
        save();
        assertEquals(profile.getString(R.string.phone_incorrect), shownDialogTitle());

        field(R.id.edit_phone).setText("5551234567");
        // An address with no @ fails the email check.
        field(R.id.edit_email).setText("gus.example.com");
        save();
        assertEquals(profile.getString(R.string.email_incorrect), shownDialogTitle());
    }

    @Test
    public void saveSendsTheFourFieldsAndTheServerAndSessionKeepThem() throws Exception {
        signedIn("Hal");
        openProfileTab();
        // A random UUID keeps the address unique on the server from run to run.
        final String email = "hal.new." + UUID.randomUUID() + "@example.com";

        field(R.id.edit_name).setText("Hal New");
        field(R.id.edit_email).setText(email);
        field(R.id.edit_phone).setText("5559876543");
        field(R.id.edit_password).setText("secret2");
        save();
        idle();

        // Back to one action: the save left nothing pending.
        assertEquals(1, actionBar().getActionCount());
        final SessionStore session = new SessionStore(profile);
        assertEquals("Hal New", session.loadUser().getName());
        assertEquals(email, session.loadUser().getEmail());
        assertEquals("5559876543", session.loadUser().getPhoneNumber());
        assertEquals("secret2", session.loadPassword());
        // Dropping the server session and signing in afresh with the new address and password
        // shows the server stored them, not only the local session.
        ServerApi.clearSession();
        final User onServer = ServerApi.signIn(email, "secret2");
        assertEquals("Hal New", onServer.getName());
        assertEquals("5559876543", onServer.getPhoneNumber());
    }

    @Test
    public void logoutClearsSessionAndCookiesAndOpensSignIn() throws Exception {
        signedIn("Ida");
        openProfileTab();

        // No edits are pending, so action 0 here is the single action the bar shows, the one that
        // logs out.
        actionBar().getActionView(0).performClick();

        assertFalse(SessionStore.isLoggedIn());
        assertNull(new SessionStore(profile).loadUser());
        assertTrue(profile.isFinishing());
        // The profile is expected to have started LoginActivity; that intent is then run to see
        // the screen it opens.
        final Intent login = nextStarted(profile, LoginActivity.class);
        final LoginActivity signIn = start(LoginActivity.class, login);
        assertEquals(1, ((ViewFlipper) signIn.findViewById(R.id.flipper_login)).getDisplayedChild());
        // The session cookie is gone: the server answers 401.
        assertThrows(AuthenticationException.class, ServerApi::fetchOffers);
    }
}
