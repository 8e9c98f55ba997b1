/*
 * Reaches the welcome screen the way a user does, by signing up on the login screen, which starts
 * welcome for a result. Each test presses one welcome button, hands the welcome screen's result
 * code back to login and checks what login started. The outcomes are Home on the Activity tab with
 * the posting screen over it, Home on the Browse tab, or the intro video player.
 * welcomeAfterSignUp sets both fields and choose reads them, so it must run first.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.UUID;

import unnamed.ActivityKind;

public class WelcomeActivityTest extends AppTestCase {

    /**
     * Kept so choose can deliver the welcome result to the screen that asked for it.
     */
    private LoginActivity login;
    /**
     * receiveResult matches on this request intent.
     */
    private Intent welcomeIntent;

    /** Signs up on the login screen, which then opens the welcome screen. */
    private WelcomeActivity welcomeAfterSignUp() {
        login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_name)).setText("Fay");
        ((EditText) login.findViewById(R.id.edit_email)).setText("fay." + UUID.randomUUID() + "@example.com");
        ((EditText) login.findViewById(R.id.edit_phone)).setText("5550003333");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass1");
        login.findViewById(R.id.btn_sign_up_go).performClick();
        // Lets the sign-up request finish so that the welcome screen has been started.
        idle();
        final ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        welcomeIntent = started.intent;
        return start(WelcomeActivity.class, welcomeIntent);
    }

    /** Presses a welcome button and hands its result back to the login screen. */
    private void choose(final WelcomeActivity welcome, final int buttonId) {
        welcome.findViewById(buttonId).performClick();
        assertTrue(welcome.isFinishing());
        // Login must finish after taking either choice.
        shadowOf(login).receiveResult(welcomeIntent, shadowOf(welcome).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void postListingOpensHomeOnTheActivityTabWithThePostingScreenOnTop() {
        choose(welcomeAfterSignUp(), R.id.btn_welcome_post_new_listing);

        // Started activities come back latest first: the posting screen was started over Home.
        nextStarted(login, PostListingActivity.class);
        final HomeActivity home = start(HomeActivity.class, nextStarted(login, HomeActivity.class));
        // The tab tags are the ActivityKind names as strings.
        assertEquals(ActivityKind.Activity.toString(), home.getTabHost().getCurrentTabTag());
    }

    @Test
    public void browseListingsOpensHomeOnTheBrowseTab() {
        choose(welcomeAfterSignUp(), R.id.btn_welcome_browse_listings);

        final HomeActivity home = start(HomeActivity.class, nextStarted(login, HomeActivity.class));
        assertEquals(ActivityKind.Browse.toString(), home.getTabHost().getCurrentTabTag());
    }

    @Test
    public void introVideoPlaysTheVideoAndClosesWhenItEnds() {
        final WelcomeActivity welcome = welcomeAfterSignUp();
        welcome.findViewById(R.id.btn_welcome_start_video).performClick();

        final Intent intent = nextStarted(welcome, VideoPlaybackActivity.class);
        // The video address comes from the intro_video_url string resource.
        assertEquals(welcome.getString(R.string.intro_video_url), intent.getData().toString());
        final VideoPlaybackActivity video = start(VideoPlaybackActivity.class, intent);
        final VideoView view = (VideoView) video.findViewById(R.id.video_view);
        assertEquals(intent.getData().toString(), shadowOf(view).getVideoURIString());
        // Ending playback, with a null player, closes the player screen.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }
}
