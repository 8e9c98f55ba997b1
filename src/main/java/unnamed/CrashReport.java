package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Readable text for an uncaught exception: the thread, the stack trace and the latest log lines.
 */
final class CrashReport {

    private CrashReport() {
    }

    /**
     * The report holds the thread name, then the stack trace, then Logger's kept lines, up to its
     * last 100.
     */
    static String describe(final Thread thread, final Throwable throwable) {
        final StringWriter text = new StringWriter();
        final PrintWriter writer = new PrintWriter(text);
        writer.println("Uncaught exception in thread " + thread.getName());
        throwable.printStackTrace(writer);
        writer.println("Recent log:");
        writer.print(Logger.recentLines());
        writer.flush();
        return text.toString();
    }
}
