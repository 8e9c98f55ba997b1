/*
 * Shows a splash layout and moves on once, either after SPLASH_DELAY_MS or on the first touch,
 * whichever comes first. Without a logged-in session, it finishes and opens the login screen.
 * Otherwise, it starts SplashLoadTask with the stored email and password. The timer is posted in
 * onStart and cancelled in onStop, and the launched flag keeps the timer and a touch from both
 * navigating.
 */
package com.bramenix.client;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import unnamed.SplashLoadTask;
import unnamed.SplashFinishRunnable;
import unnamed.Logger;
import unnamed.SessionStore;

public class SplashScreenActivity extends Activity {

    public static void navigateNextFor(SplashScreenActivity activity) {
        activity.navigateNext();
    }

    /**
     * synchronized together with the launched flag makes this run its body once per activity
     * instance, even if the timer runnable and a touch both reach it.
     */
    private synchronized void navigateNext() {

        if (!launched) {

            launched = true;

            if (!SessionStore.isLoggedIn()) {
                finish();
                openLogin();
            } else {
                startLoginTask();
            }
        }
    }

    private void openLogin() {
        final Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    public static void openLoginFor(SplashScreenActivity activity) {
        activity.openLogin();
    }

    private void startLoginTask() {
        new SplashLoadTask(this, this).execute(
                new String[] {session.loadUser().getEmail(), session.loadPassword()});
    }

    private void disableDebugLogging() {
        Logger.setDebugEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_splash_screen);

        session = new SessionStore(this);

        // Debug logging is switched off before Logger.init runs.
        disableDebugLogging();

        Logger.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.postDelayed(launchRunnable, SPLASH_DELAY_MS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A screen left before the timer fires opens nothing; onStart posts the timer again.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch cancels the pending timer and navigates immediately. Returning true consumes the
        // event.
        handler.removeCallbacks(launchRunnable);
        navigateNext();
        return true;
    }

    private static final int SPLASH_DELAY_MS = 3000;

    private final Handler handler = new Handler();
    private final Runnable launchRunnable = new SplashFinishRunnable(this);
    private boolean launched = false;
    private SessionStore session;
}
