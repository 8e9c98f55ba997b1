/*
 * Lists four kinds and maps an int to one; out-of-range input such as -1 or 4 falls back to
 * Activity.
 */
package unnamed;

public enum ActivityKind {
    Activity, Post, Browse, Profile;

    public static ActivityKind forOrdinal(int which) {
        if (which < 0 || which >= values().length) {
            which = 0;
        }

        return ActivityKind.values()[which];
    }
}
