/*
 * Holds five int animation resource IDs as compile-time constants, covering 2130771968 to
 * 2130771972 with ANIM_E lowest.
 */
package unnamed;

public final class AnimResources {
    public static final int ANIM_A = 2130771970;
    public static final int ANIM_B = 2130771969;
    public static final int ANIM_C = 2130771971;
    public static final int ANIM_D = 2130771972;
    public static final int ANIM_E = 2130771968;
}
