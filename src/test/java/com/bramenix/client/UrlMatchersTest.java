/*
 * Checks UrlChecker rules: isFinalUrl says whether a URL ends the flow and resultFor gives the
 * result code. assertEnds wants a final URL with the given result, and assertGoesOn wants a URL
 * that is not final and whose result is RESULT_CANCELED. Only strings are matched; no requests are
 * made.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import unnamed.CallbackUrlMatcher;
import unnamed.RedirectUriMatcher;
import unnamed.StatusUrlMatcher;
import unnamed.UrlChecker;

/** The rules by which the web screen's handlers end a page flow, and with which result. */
public class UrlMatchersTest extends AppTestCase {
    /**
     * Host and /v1 prefix shared by every URL below.
     */
    private static final String BASE = "http://127.0.0.1:8080/v1";

    private static void assertEnds(final UrlChecker handler, final String url, final int result) {
        assertTrue(url, handler.isFinalUrl(url));
        assertEquals(url, result, handler.resultFor(url));
    }

    private static void assertGoesOn(final UrlChecker handler, final String url) {
        assertFalse(url, handler.isFinalUrl(url));
        assertEquals(url, Activity.RESULT_CANCELED, handler.resultFor(url));
    }

    @Test
    public void statusMatcherEndsOnlyOnStatusSuccess() {
        final StatusUrlMatcher matcher = new StatusUrlMatcher();
        // Only a status parameter equal to "success" ends the flow, wherever it sits in the query.
        // "successful" does not count, "payment_status" does not count, and pages without the
        // parameter go on.
        assertEnds(matcher, BASE + "/web/pay/done?status=success", Activity.RESULT_OK);
        assertEnds(matcher, BASE + "/web/pay/done?id=4&status=success", Activity.RESULT_OK);
        assertGoesOn(matcher, BASE + "/web/pay/done?status=unpaid");
        assertGoesOn(matcher, BASE + "/web/pay/done?status=successful");
        assertGoesOn(matcher, BASE + "/web/pay/done?payment_status=success");
        assertGoesOn(matcher, BASE + "/web/pay/offer/4?token=t");
    }

    @Test
    public void redirectUriMatcherEndsOnTheRedirectOrItsErrorForm() {
        final String done = BASE + "/web/card/done";
        // The matcher takes its target from the encoded redirect_uri of the page URL. The exact
        // target ends with OK, the target plus exactly error=1 ends as cancelled, and any other
        // query on it goes on.
        final RedirectUriMatcher matcher = new RedirectUriMatcher(
                BASE + "/web/card/2?token=t&redirect_uri=" + android.net.Uri.encode(done));
        assertEnds(matcher, done, Activity.RESULT_OK);
        assertEnds(matcher, done + "?error=1", Activity.RESULT_CANCELED);
        assertGoesOn(matcher, done + "?error=2");
        assertGoesOn(matcher, done + "?error=1&retry=1");
        assertGoesOn(matcher, BASE + "/web/card/2?token=t");

        // When the target already has a query, the error form adds &error=1 to it.
        final RedirectUriMatcher withQuery = new RedirectUriMatcher(
                BASE + "/web/card/2?redirect_uri=" + android.net.Uri.encode(done + "?listing=2"));
        assertEnds(withQuery, done + "?listing=2", Activity.RESULT_OK);
        assertEnds(withQuery, done + "?listing=2&error=1", Activity.RESULT_CANCELED);
    }

    @Test
    public void callbackMatcherEndsOnSignedInOrAProvidersErrorCallback() {
        final CallbackUrlMatcher matcher = new CallbackUrlMatcher();
        // /signedin and /offers end with OK, and a provider callback with an error ends as
        // cancelled. A callback carrying credentials goes on, and so does an error on the auth
        // path itself.
        assertEnds(matcher, BASE + "/signedin", Activity.RESULT_OK);
        assertEnds(matcher, BASE + "/offers", Activity.RESULT_OK);
        assertEnds(matcher, BASE + "/auth/twitter/callback?error=denied", Activity.RESULT_CANCELED);
        assertEnds(matcher, BASE + "/auth/facebook/callback?error=access_denied", Activity.RESULT_CANCELED);
        assertGoesOn(matcher, BASE + "/auth/twitter/callback?email=a%40b.example&password=x");
        assertGoesOn(matcher, BASE + "/auth/twitter?error=denied");
        assertGoesOn(matcher, BASE + "/auth/facebook");
    }
}
