/*
 * Checks where the splash screen leads and when, by moving the shadowed main looper's clock
 * forward instead of waiting. After setup nothing starts until 3000 ms pass. Then a fresh install
 * goes to login, a stored session that still works goes to home, and a stored password the server
 * refuses goes to login. A touch opens login at once and the timer must not open it again, and
 * leaving before the delay cancels the timer, which starts over on resume.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.ServerApi;
import unnamed.User;

public class SplashScreenActivityTest extends AppTestCase {

    @Test
    public void freshInstallOpensLoginWithSignUpPageAfterTheTimer() {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing starts during setup; the hand-off waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Runs the main looper's delayed tasks that fall due within 3000 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(splash.isFinishing());
        final Intent login = nextStarted(splash, LoginActivity.class);
        final LoginActivity loginActivity = start(LoginActivity.class, login);
        final ViewFlipper flipper = (ViewFlipper) loginActivity.findViewById(R.id.flipper_login);
        // Login opens on the flipper's first page.
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void touchOpensLoginAtOnceAndOnlyOnce() {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // A single ACTION_DOWN at (10, 10) is enough.
        splash.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));

        nextStarted(splash, LoginActivity.class);
        // Any pending timer still runs in this window, so a second login start here would show up
        // as another started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingWithinTheDelayOpensNothingAndComingBackStartsTheTimerAgain() {
        final ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // 2000 ms is short of the delay. Stopping at this point must cancel the timer, so the
        // following 3000 ms start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Coming back starts a full delay again, after which login opens.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        nextStarted(controller.get(), LoginActivity.class);
    }

    @Test
    public void storedSessionSignsInInTheBackgroundAndOpensHome() throws Exception {
        signedIn("Dan");
        // Drops the client's session, so reaching home needs a fresh sign-in with what the app
        // stored.
        ServerApi.clearSession();
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(splash.isFinishing());
        nextStarted(splash, HomeActivity.class);
        // The sign-in left a session cookie that the server takes.
        ServerApi.fetchOffers();
    }

    @Test
    public void storedPasswordTheServerNoLongerTakesOpensLogin() throws Exception {
        final User user = signedIn("Eve");
        // Changes the password on the server, so the one the app stored no longer signs in.
        ServerApi.updateProfile(user.getName(), user.getEmail(), "changed1", user.getPhoneNumber());
        ServerApi.clearSession();
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(splash.isFinishing());
        nextStarted(splash, LoginActivity.class);
    }
}
