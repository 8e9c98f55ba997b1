/*
 * Exercises the sign-up and sign-in forms of the login screen. Each test fills EditText fields and
 * submits through a button or the keyboard's action key. It then reads the title of the dialog
 * shown for bad input, or checks the next started screen and the session saved by SessionStore.
 * Server outcomes such as a taken email or a wrong password are read only after idle() lets the
 * request finish. The terms link is checked both online and with the connectivity service
 * reporting no network.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.UUID;

import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.User;

public class LoginActivityTest extends AppTestCase {

    /**
     * Each test starts the screen into this field before any helper runs, since the helpers look
     * views up on it.
     */
    private LoginActivity login;

    private void type(final int id, final String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Sets all four fields every time, so each attempt overwrites what the previous one typed.
     */
    private void fillSignUp(final String name, final String email, final String phone, final String password) {
        type(R.id.edit_name, name);
        type(R.id.edit_email, email);
        type(R.id.edit_phone, phone);
        type(R.id.edit_password, password);
    }

    private void fillSignIn(final String email, final String password) {
        type(R.id.edit_email_sign_in, email);
        type(R.id.edit_password_sign_in, password);
    }

    @Test
    public void signUpChecksTheFormThenKeepsTheSessionAndOpensWelcome() {
        login = start(LoginActivity.class, new Intent());
        // A random UUID makes the email unique on each run, since the server refuses an email that
        // already has an account.
        final String email = "ann." + UUID.randomUUID() + "@example.com";

        // A missing field hides the button; Done on the password field still submits.
        fillSignUp("Ann", email, "5550001111", "");
        assertFalse(login.findViewById(R.id.btn_sign_up_go).isShown());
        ((EditText) login.findViewById(R.id.edit_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.missing_information), shownDialogTitle());

        // Nine digits instead of ten is what gets the phone rejected.
        fillSignUp("Ann", email, "555000111", "pass1");
        login.findViewById(R.id.btn_sign_up_go).performClick();
        assertEquals(login.getString(R.string.phone_incorrect), shownDialogTitle());

        // This dialog is read without idle(), so the email check happens on the click itself.
        fillSignUp("Ann", "ann.example.com", "5550001111", "pass1");
        login.findViewById(R.id.btn_sign_up_go).performClick();
        assertEquals(login.getString(R.string.email_incorrect), shownDialogTitle());

        fillSignUp("Ann", email, "5550001111", "pass1");
        login.findViewById(R.id.btn_sign_up_go).performClick();
        // idle() lets the sign-up request and the work after it finish before the started screen
        // and the stored session are read.
        idle();

        // Welcome is started for a result, so it is read from the for-result queue rather than
        // from getNextStartedActivity.
        final ShadowActivity.IntentForResult welcome = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcome.intent.getComponent().getClassName());
        final SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        final User user = session.loadUser();
        assertEquals("Ann", user.getName());
        assertEquals(email, user.getEmail());
        assertEquals("5550001111", user.getPhoneNumber());
        // The password is kept in the session store exactly as typed.
        assertEquals("pass1", session.loadPassword());
    }

    @Test
    public void signUpWithATakenEmailShowsTheSignUpError() throws Exception {
        // signUp creates the account first, so the form's email collides with it.
        final User taken = signUp("Bob", "pass1");
        login = start(LoginActivity.class, new Intent());

        fillSignUp("Other Bob", taken.getEmail(), "5550002222", "pass2");
        login.findViewById(R.id.btn_sign_up_go).performClick();
        idle();

        assertEquals(login.getString(R.string.sign_up_error), shownDialogTitle());
        // A refused sign-up leaves no one signed in.
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void signInChecksTheFormAndCredentialsThenOpensHome() throws Exception {
        final User user = signUp("Cat", "pass1");
        // The helper's sign-up signed Cat in; clearing the session makes the screen start signed
        // out.
        ServerApi.clearSession();
        login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_sing_in).performClick();
        // The sign-in button flips to child 1 of the flipper, where the sign-in form sits.
        assertEquals(1, ((ViewFlipper) login.findViewById(R.id.flipper_login)).getDisplayedChild());

        fillSignIn(user.getEmail(), "");
        ((EditText) login.findViewById(R.id.edit_password_sign_in)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(login.getString(R.string.missing_information), shownDialogTitle());

        fillSignIn("cat.example.com", "pass1");
        login.findViewById(R.id.btn_sign_in_go).performClick();
        assertEquals(login.getString(R.string.email_incorrect), shownDialogTitle());

        fillSignIn(user.getEmail(), "wrong");
        login.findViewById(R.id.btn_sign_in_go).performClick();
        idle();
        // Only the server can reject a wrong password, so idle() comes before the dialog is read.
        assertEquals(login.getString(R.string.invalid_credentials), shownDialogTitle());

        fillSignIn(user.getEmail(), "pass1");
        login.findViewById(R.id.btn_sign_in_go).performClick();
        idle();
        assertTrue(login.isFinishing());
        nextStarted(login, HomeActivity.class);
        // The stored user is matched by id with the account that signUp created.
        assertEquals(user.getId(), new SessionStore(login).loadUser().getId());
    }

    @Test
    public void termsLinkOpensTheTermsPageOnlineAndTheNoNetworkDialogOffline() {
        login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.txt_terms_of_service).performClick();

        final WebViewActivity page = start(WebViewActivity.class, nextStarted(login, WebViewActivity.class));
        final WebView webView = (WebView) page.findViewById(R.id.web_view);
        assertEquals("http://marketplace.example/terms_of_service", shadowOf(webView).getLastLoadedUrl());
        // Calling onPageStarted with the loaded URL checks that the page's web client keeps the
        // screen open for its own link.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        assertFalse(page.isFinishing());

        final ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.findViewById(R.id.txt_terms_of_service).performClick();
        assertEquals(login.getString(R.string.no_connection_detected), shownDialogTitle());
        // Offline, the link shows a dialog and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
