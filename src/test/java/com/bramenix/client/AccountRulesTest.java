/*
 * JUnit tests under Robolectric that use signUp, inherited from AppTestCase, to get a User with a
 * server account. They check InputValidator, the encrypted session that SessionStore keeps in
 * default shared preferences, and AesCipher. They also check how HttpClientHelper and ServerApi
 * handle 401, other failing statuses and answers with no body. Some tests change global state: the
 * ANDROID_ID setting, the security provider list and the static session in ServerApi.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;

import unnamed.AesCipher;
import unnamed.AuthenticationException;
import unnamed.BramenixApi;
import unnamed.HttpClientHelper;
import unnamed.HttpStatusException;
import unnamed.InputValidator;
import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.User;

/** The rules the account jobs rest on: input checks, the stored session, and HTTP status handling. */
public class AccountRulesTest extends AppTestCase {

    @Test
    public void inputValidatorRules() {
        // isAnyEmpty is true as soon as one argument is empty.
        assertTrue(InputValidator.isAnyEmpty(new SpannableStringBuilder("a"), new SpannableStringBuilder("")));
        assertFalse(InputValidator.isAnyEmpty(new SpannableStringBuilder("a"), new SpannableStringBuilder("b")));
        // With no arguments nothing is empty, so the varargs call returns false.
        assertFalse(InputValidator.isAnyEmpty());

        // These cases pin a ten-digit number as valid and nine or eleven digits as invalid.
        assertFalse(InputValidator.isInvalidPhone("5551234567"));
        assertTrue(InputValidator.isInvalidPhone("555123456"));
        assertTrue(InputValidator.isInvalidPhone("55512345678"));

        // An address needs an @ followed by a domain with a dot, so "a@example" fails.
        assertTrue(InputValidator.isValidEmail("a.b@example.com"));
        assertFalse(InputValidator.isValidEmail("a.b.example.com"));
        assertFalse(InputValidator.isValidEmail("a@example"));
    }

    @Test
    public void storedSessionRoundTripsEncryptedAndOnlyForThisInstall() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // Non-ASCII name and password check that the round trip keeps every character.
        final User user = signUp("Zoë Ünal-Øster", "pässwörd");
        new SessionStore(app).saveSession(user, "pässwörd");

        // user_data is the preference key SessionStore writes; null here would make the next line
        // throw.
        final String stored = PreferenceManager.getDefaultSharedPreferences(app).getString("user_data", null);
        // The email must not appear in clear. Below, a decoded length of 64 bytes passes as 16 for
        // the IV plus three 16-byte blocks.
        assertFalse(stored.contains(user.getEmail()));
        // Standard base64 on one line: the IV, then whole AES blocks.
        assertEquals(0, (Base64.getDecoder().decode(stored).length - 16) % 16);

        // A new SessionStore reads the same preferences back, so the session survives a new
        // instance.
        final SessionStore reloaded = new SessionStore(app);
        assertTrue(SessionStore.isLoggedIn());
        assertEquals(user.getId(), reloaded.loadUser().getId());
        assertEquals("Zoë Ünal-Øster", reloaded.loadUser().getName());
        assertEquals(user.getEmail(), reloaded.loadUser().getEmail());
        assertEquals("pässwörd", reloaded.loadPassword());

        // Another device id gives other key material: the stored data reads as no session.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        // With the changed device id, decryption fails, and loadUser answers null instead of
        // throwing; isLoggedIn then reports false.
        assertNull(new SessionStore(app).loadUser());
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void aesCipherRoundTripsEveryLengthWithAFreshIv() {
        // A cipher built from two fixed strings, so the test does not depend on the device.
        final AesCipher cipher = new AesCipher("install-uid", "device-id");
        final StringBuilder text = new StringBuilder();
        // 0..47 characters give 32, 48 and 64 byte outputs: every base64 padding case.
        for (int i = 0; i < 48; i++) {
            // The check runs before the append, so the first pass encrypts the empty string and
            // the last one 47 characters.
            assertEquals(text.toString(), cipher.decrypt(cipher.encrypt(text.toString())));
            // Characters cycle from a to z, so index 26 starts again at a.
            text.append((char) ('a' + i % 26));
        }
        // Two encryptions of the same text must differ, which holds because each call uses a new
        // IV.
        assertNotEquals(cipher.encrypt("same"), cipher.encrypt("same"));
        // A cipher with another device id must not recover the text; the assertion only needs the
        // output to differ, whatever decrypt returns.
        assertNotEquals("same", new AesCipher("install-uid", "other-device").decrypt(cipher.encrypt("same")));
    }

    @Test
    public void httpClientHelperRaises401AndOtherFailuresAndKeepsWorking() throws Exception {
        // The session is cleared after signing up, so the checks below start without one.
        final User user = signUp("Kim", "pass1");
        ServerApi.clearSession();

        // 401: both calls raise it, and BramenixApi.execute passes it on.
        assertThrows(AuthenticationException.class, () -> HttpClientHelper.executeForString(
                HttpClientHelper.createPostRequest(BramenixApi.authUrl(user.getEmail(), "wrong"))));
        assertThrows(AuthenticationException.class, () -> HttpClientHelper.executeForStatus(
                HttpClientHelper.createGetRequest(BramenixApi.accountOffersUrl())));
        // ServerApi.signIn passes the 401 on as AuthenticationException, unlike the background
        // tasks, which log it and return null.
        assertThrows(AuthenticationException.class, () -> ServerApi.signIn(user.getEmail(), "wrong"));

        // Another non-2xx: a status exception, false, or null from the API layer.
        final HttpStatusException taken = assertThrows(HttpStatusException.class,
                () -> HttpClientHelper.executeForString(HttpClientHelper.createPostRequest(
                        BramenixApi.accountUrl("Kim", user.getEmail(), "pass1", "5551234567"))));
        // The account email is already taken by the sign-up above, and the server answers 422.
        assertEquals(422, taken.getStatusCode());
        // executeForStatus reports a failing status other than 401 as false instead of throwing.
        assertFalse(HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(
                BramenixApi.forgotPasswordUrl("nobody@example.com"))));
        // ServerApi.createAccount turns the same 422 into null.
        assertNull(ServerApi.createAccount("Kim", user.getEmail(), "pass1", "5551234567"));

        // Each failure released its connection: the next calls go through.
        assertTrue(HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(
                BramenixApi.forgotPasswordUrl(user.getEmail()))));
        // Signing in with the right password must still succeed after all the failures above.
        assertEquals(user.getId(), ServerApi.signIn(user.getEmail(), "pass1").getId());
    }

    @Test
    public void aSessionThatCannotBeEncryptedIsNotKept() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // The user comes from the server first, so only the encryption step can fail below.
        final User user = signUp("Lee", "secret1");
        final SessionStore store = new SessionStore(app);
        // A device without a provider of the cipher's PBE algorithm can encrypt nothing.
        final Provider bc = Security.getProvider("BC");
        // indexOf is zero-based, while insertProviderAt takes a 1-based position, hence the + 1;
        // for example, BC at index 2 goes back at position 3.
        final int position = Arrays.asList(Security.getProviders()).indexOf(bc) + 1;
        Security.removeProvider("BC");
        // The finally block puts the provider back even if saveSession throws, so later tests see
        // the usual provider list.
        try {
            store.saveSession(user, "secret1");
        } finally {
            Security.insertProviderAt(bc, position);
        }
        // saveSession must not throw here, or the test fails; the failure shows only as no session
        // in memory or in preferences.
        assertFalse(SessionStore.isLoggedIn());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("user_data", null));
    }

    @Test
    public void aStatusAnswerWithNoBodyCountsAsSuccess() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        final HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noContent.createContext("/", exchange -> {
            // A response length of -1 makes HttpServer send a 204 with no body at all.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        try {
            // The call path only needs to look like an offer call; the server answers every path
            // the same way.
            assertTrue(HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(
                    "http://127.0.0.1:" + noContent.getAddress().getPort() + "/v1/offers/1/call.json")));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            noContent.stop(0);
        }
    }
}
