/*
 * Every helper routes through write, which filters by level, appends to a bounded in-memory buffer
 * and then forwards to android.util.Log under a single tag. CrashReport reads that buffer through
 * recentLines. All state is static and changed only inside synchronized methods, so calls from
 * task threads and the UI thread add whole lines.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedList;

/**
 * Static logging helpers over android.util.Log. The latest lines are kept for crash reports.
 */
public final class Logger {
    private static final String TAG = "Bramenix";
    private static final int MAX_RECENT = 100;
    private static final LinkedList<String> recent = new LinkedList<String>();
    /**
     * Starts out true, so Debug and Verbose lines pass until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;

    private Logger() {
    }

    /**
     * Installs the crash-logging handler once; later calls leave it in place.
     */
    public static synchronized void init() {
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Wraps the current default handler only when one exists and is not already a
        // LoggingExceptionHandler, so repeat calls never nest wrappers.
        if (handler != null && !(handler instanceof LoggingExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler(handler));
        }
    }

    /**
     * When false, Debug and Verbose lines are dropped.
     */
    public static synchronized void setDebugEnabled(final boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void clear() {
        recent.clear();
    }

    static synchronized String recentLines() {
        final StringBuilder builder = new StringBuilder();
        for (final String line : recent) {
            // Each line ends in a newline, and an empty buffer gives an empty string.
            builder.append(line).append('\n');
        }
        return builder.toString();
    }

    public static void debug(final String message) {
        write(LogLevel.Debug, message, null);
    }

    public static void logDebug(final String message) {
        write(LogLevel.Debug, message, null);
    }

    public static void info(final String message) {
        write(LogLevel.Information, message, null);
    }

    public static void logInfo(final String message) {
        write(LogLevel.Information, message, null);
    }

    /**
     * log(String) writes at Verbose, while log(Throwable) writes at Error.
     */
    public static void log(final String message) {
        write(LogLevel.Verbose, message, null);
    }

    public static void logMessage(final String message) {
        write(LogLevel.Verbose, message, null);
    }

    public static void error(final String message) {
        write(LogLevel.Error, message, null);
    }

    public static void error(final Throwable throwable) {
        // The throwable's toString becomes the message, and the throwable itself is also passed on
        // so that Log prints its stack trace.
        write(LogLevel.Error, throwable.toString(), throwable);
    }

    public static void log(final Throwable throwable) {
        write(LogLevel.Error, throwable.toString(), throwable);
    }

    public static void logError(final Throwable throwable) {
        write(LogLevel.Error, throwable.toString(), throwable);
    }

    public static void logException(final Throwable throwable) {
        write(LogLevel.Error, throwable.toString(), throwable);
    }

    private static synchronized void write(final LogLevel level, final String message, final Throwable throwable) {
        // Filtered lines are neither stored in the buffer nor sent to Log.
        if (!debugEnabled && (level == LogLevel.Debug || level == LogLevel.Verbose)) {
            return;
        }
        recent.add(level + ": " + message);
        if (recent.size() > MAX_RECENT) {
            recent.removeFirst();
        }
        // The level is mapped through LogLevelSwitchMap to a case number. A number that matches no
        // case still leaves the line in the buffer but sends nothing to Log.
        switch (LogLevelSwitchMap.values[level.ordinal()]) {
        case 1:
            Log.d(TAG, message, throwable);
            break;
        case 2:
            Log.e(TAG, message, throwable);
            break;
        case 3:
            Log.w(TAG, message, throwable);
            break;
        case 4:
            Log.i(TAG, message, throwable);
            break;
        case 5:
            Log.v(TAG, message, throwable);
            break;
        }
    }
}
