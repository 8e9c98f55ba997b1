package unnamed;

/**
 * Levels of the app log; Logger maps each one to an android.util.Log call.
 */
public enum LogLevel {
    /**
     * Logger indexes LogLevelSwitchMap by ordinal, so that table must follow any reordering or
     * addition here.
     */
    Debug, Error, Warning, Information, Verbose
}
