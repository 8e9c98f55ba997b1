/*
 * Integer attribute id constants, named for use in code; they are not listed in numeric order.
 */
package unnamed;

public final class AttrIds {
    public static final int paddingStart     = 2130771970;
    public static final int fadeDuration     = 2130771969;
    public static final int thumbRadius      = 2130771971;
    public static final int arrowColor       = 2130771972;
    public static final int strokeWidth      = 2130771968;
}
