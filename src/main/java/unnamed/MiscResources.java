/*
 * Holds a single int resource ID as a compile-time constant.
 */
package unnamed;

public final class MiscResources {
    public static final int MISC_A = 2130968576;
}
