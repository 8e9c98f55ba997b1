package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Reference-counted shared location source, built on the application context.
 */
public final class LocationProviderHolder {
    private LocationProviderHolder() { }

    private static LocationSource provider = null;
    private static int refCount = 0;

    public static synchronized LocationSource acquire(Context context) {
        if (provider == null) {
            // The Handler binds to the calling thread's looper, so the first acquire must happen
            // on a looper thread.
            provider = new LocationProvider(new Handler(), context.getApplicationContext());
        }
        ++refCount;
        Logger.log("location providers: " + refCount);
        return provider;
    }

    public static synchronized void release() {
        // Extra releases never drive the count below zero.
        if (refCount > 0) {
            --refCount;
        }
        Logger.log("location providers: " + refCount);
        // The last release releases the provider if it supports that, then drops it so the next
        // acquire builds a new one.
        if ((refCount == 0) && (provider != null)) {
            if (provider instanceof Releasable) {
                ((Releasable)provider).release();
            }
            provider = null;
        }
    }
}
