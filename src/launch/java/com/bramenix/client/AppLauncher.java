/*
 * Runs the app in one Robolectric test: a local StubServer starts and the API and static map base
 * properties point at it. Then the manifest's launcher activity is built, the main looper runs for
 * three seconds, and the activity it started next is built too. Each activity passes through show,
 * which draws its window at 480 by 800 pixels into a numbered PNG.
 */
package com.bramenix.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as a device would: the marketplace stand-in on 127.0.0.1, then the manifest's
 * launcher activity under Robolectric. Prints the name of each screen shown and saves a PNG of it
 * in target/screens. Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Count of screens saved so far; the pre-increment in show numbers the files from 1 in launch
     * order.
     */
    private int shown;

    @Test
    public void launch() throws Exception {
        final StubServer server = new StubServer();
        server.start();
        // Both bases are set before any activity is built, so they are in place when the first
        // screen starts.
        System.setProperty("bramenix.api.base", server.baseUrl());
        System.setProperty("bramenix.staticmaps.base", server.baseUrl());
        System.out.println("Marketplace stand-in at " + server.baseUrl());
        // A fixed ANDROID_ID gives every run the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");

        final Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = show(Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get());
        // Tasks the launcher activity posted with delays of up to 3000 ms run now, and only after
        // that is its started intent read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        final Intent next = shadowOf(splash).getNextStartedActivity();
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get());
        server.stop();
    }

    private Activity show(final Activity activity) throws Exception {
        final View root = activity.getWindow().getDecorView();
        // Exact specs force the decor view to 480 by 800 whatever it asks for, matching the bitmap
        // below so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The first screen of a launch becomes 1-<simple class name>.png, the second 2-<simple
        // class name>.png, and so on.
        final File file = new File("target/screens", ++shown + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file);
        return activity;
    }
}
