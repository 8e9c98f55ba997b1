// Stand-in for Google Analytics for Android's GoogleAnalyticsTracker: keeps the tracked events in
// memory; nothing is sent anywhere.
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private final List<String> events = new ArrayList<String>();

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void trackEvent(final String category, final String action, final String label,
            final int value) {
        events.add(category + "/" + action + "/" + label + "/" + value);
    }

    /** The events tracked so far, oldest first, each as "category/action/label/value". */
    public synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }
}
