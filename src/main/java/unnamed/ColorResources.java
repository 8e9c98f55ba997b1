/*
 * Holds three consecutive int color resource IDs as compile-time constants.
 */
package unnamed;

public final class ColorResources {
    public static final int COLOR_A = 2131099648;
    public static final int COLOR_B = 2131099649;
    public static final int COLOR_C = 2131099650;
}
