/*
 * Checks the web screen against a handler defined here. The intent's data URL is loaded with a
 * fixed set of WebSettings. A UrlChecker passed through ObjectRegistry under the
 * "extras_url_checker" extra decides when a page finishes the screen and with which result.
 * Without a checker, pages load and the screen stays with the result RESULT_CANCELED.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.ObjectRegistry;
import unnamed.UrlChecker;

public class WebViewActivityTest extends AppTestCase {

    /** Names the sign-in stand-in's "not linked" page final, with a result of its own. */
    private static final class DeniedPageHandler implements UrlChecker {
        @Override
        public int resultFor(final String url) {
            // Final pages give RESULT_FIRST_USER + 6, a code unlike OK or CANCELED, so the test
            // can tell the handler's value was used; other pages give OK.
            return isFinalUrl(url) ? Activity.RESULT_FIRST_USER + 6 : Activity.RESULT_OK;
        }

        @Override
        public boolean isFinalUrl(final String url) {
            // Matches on the suffix only, whatever comes before it.
            return url.endsWith("callback?error=denied");
        }
    }

    @Test
    public void loadsItsUrlWithItsSettingsAndFinishesOnTheFinalUrlWithTheHandlersResult() throws Exception {
        // These are the credentials of no known user. The test expects browsing from here to reach
        // a page ending in callback?error=denied.
        final String url = server.baseUrl() + "/v1/auth/twitter/callback?email=nobody%40example.com&password=x";
        // The checker is stored in the registry, and the value that store returns travels as the
        // extra.
        final WebViewActivity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).setData(Uri.parse(url)).putExtra("extras_url_checker", ObjectRegistry.store(new DeniedPageHandler())));

        final WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        final WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertFalse(settings.getDatabaseEnabled());
        assertFalse(settings.getSaveFormData());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertFalse(settings.supportMultipleWindows());

        // Fires the page-start callback by hand for the start URL. That URL is not final, so the
        // screen stays, but it already carries the handler's result for pages that are not final,
        // which is OK.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        assertFalse(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Following the load reaches the denied page, which ends the screen with the handler's
        // final code.
        browse(web);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER + 6, shadowOf(web).getResultCode());
    }

    @Test
    public void withoutAHandlerPagesLoadAndTheScreenStays() throws Exception {
        // There is no checker extra, so no page ends the flow and the result stays
        // RESULT_CANCELED.
        final WebViewActivity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).setData(Uri.parse(server.baseUrl() + "/terms_of_service")));
        browse(web);
        assertFalse(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }
}
