/*
 * Five int id constants with consecutive values from viewId0 to viewId4, each one above the last.
 */
package unnamed;

public final class ViewIds {
    public static final int viewId0                   = 0x7f0a0000;
    public static final int viewId1                   = 0x7f0a0001;
    public static final int viewId2                   = 0x7f0a0002;
    public static final int viewId3                   = 0x7f0a0003;
    public static final int viewId4                   = 0x7f0a0004;
}
