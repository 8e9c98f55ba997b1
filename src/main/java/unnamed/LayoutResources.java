/*
 * Declares 43 int layout IDs as public static final compile-time constants, so javac copies each
 * value into the code that reads it, and changing a value means rebuilding those users.
 */
package unnamed;

public final class LayoutResources {
    /**
     * LAYOUT_A through LAYOUT_Q run consecutively from 2130903066 to 2130903082, continuing
     * directly after LAYOUT_LOWER_Z.
     */
    public static final int LAYOUT_A = 2130903066;
    public static final int LAYOUT_B = 2130903067;
    public static final int LAYOUT_C = 2130903068;
    public static final int LAYOUT_D = 2130903069;
    public static final int LAYOUT_E = 2130903070;
    public static final int LAYOUT_F = 2130903071;
    public static final int LAYOUT_G = 2130903072;
    public static final int LAYOUT_H = 2130903073;
    public static final int LAYOUT_I = 2130903074;
    public static final int LAYOUT_J = 2130903075;
    public static final int LAYOUT_K = 2130903076;
    public static final int LAYOUT_L = 2130903077;
    public static final int LAYOUT_M = 2130903078;
    public static final int LAYOUT_N = 2130903079;
    public static final int LAYOUT_O = 2130903080;
    public static final int LAYOUT_P = 2130903081;
    public static final int LAYOUT_Q = 2130903082;
    /**
     * The lowercase group starts at 2130903040 and rises by one per letter to 2130903065 at
     * LAYOUT_LOWER_Z, so the whole class covers consecutive values without duplicates.
     */
    public static final int LAYOUT_LOWER_A = 2130903040;
    public static final int LAYOUT_LOWER_B = 2130903041;
    public static final int LAYOUT_LOWER_C = 2130903042;
    public static final int LAYOUT_LOWER_D = 2130903043;
    public static final int LAYOUT_LOWER_E = 2130903044;
    public static final int LAYOUT_LOWER_F = 2130903045;
    public static final int LAYOUT_LOWER_G = 2130903046;
    public static final int LAYOUT_LOWER_H = 2130903047;
    public static final int LAYOUT_LOWER_I = 2130903048;
    public static final int LAYOUT_LOWER_J = 2130903049;
    public static final int LAYOUT_LOWER_K = 2130903050;
    public static final int LAYOUT_LOWER_L = 2130903051;
    public static final int LAYOUT_LOWER_M = 2130903052;
    public static final int LAYOUT_LOWER_N = 2130903053;
    public static final int LAYOUT_LOWER_O = 2130903054;
    public static final int LAYOUT_LOWER_P = 2130903055;
    public static final int LAYOUT_LOWER_Q = 2130903056;
    public static final int LAYOUT_LOWER_R = 2130903057;
    public static final int LAYOUT_LOWER_S = 2130903058;
    public static final int LAYOUT_LOWER_T = 2130903059;
    public static final int LAYOUT_LOWER_U = 2130903060;
    public static final int LAYOUT_LOWER_V = 2130903061;
    public static final int LAYOUT_LOWER_W = 2130903062;
    public static final int LAYOUT_LOWER_X = 2130903063;
    public static final int LAYOUT_LOWER_Y = 2130903064;
    public static final int LAYOUT_LOWER_Z = 2130903065;
}
