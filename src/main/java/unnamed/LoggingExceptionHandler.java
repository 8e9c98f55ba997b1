/*
 * Uncaught-exception handler that logs a crash description and then passes the same thread and
 * throwable to the wrapped handler.
 */
package unnamed;

public class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error(CrashReport.describe(thread, throwable));
        // Logging comes first so the report is written before the wrapped handler runs.
        defaultHandler.uncaughtException(thread, throwable);
    }
}
