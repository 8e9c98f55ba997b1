/*
 * Declares 43 int view IDs as public static final compile-time constants, so javac copies each
 * value into the code that reads it, and changing a value means rebuilding those users.
 */
package unnamed;

public final class IdResources {
    /**
     * The uppercase letters do not follow numeric order: ID_A is 2131230744, while ID_O is the
     * smallest in this group at 2131230732.
     */
    public static final int ID_A = 2131230744;
    public static final int ID_B = 2131230754;
    public static final int ID_C = 2131230755;
    public static final int ID_D = 2131230745;
    public static final int ID_E = 2131230749;
    public static final int ID_F = 2131230750;
    public static final int ID_G = 2131230756;
    public static final int ID_H = 2131230757;
    public static final int ID_I = 2131230751;
    public static final int ID_J = 2131230752;
    public static final int ID_K = 2131230753;
    public static final int ID_L = 2131230746;
    public static final int ID_M = 2131230747;
    public static final int ID_N = 2131230748;
    public static final int ID_O = 2131230732;
    public static final int ID_P = 2131230762;
    public static final int ID_Q = 2131230758;
    /**
     * Together with the uppercase group, these values fill 2131230720 through 2131230762 with no
     * gap and no duplicate, so each value in that span belongs to exactly one name.
     */
    public static final int ID_LOWER_A = 2131230720;
    public static final int ID_LOWER_B = 2131230722;
    public static final int ID_LOWER_C = 2131230723;
    public static final int ID_LOWER_D = 2131230721;
    public static final int ID_LOWER_E = 2131230724;
    public static final int ID_LOWER_F = 2131230761;
    public static final int ID_LOWER_G = 2131230759;
    public static final int ID_LOWER_H = 2131230760;
    public static final int ID_LOWER_I = 2131230733;
    public static final int ID_LOWER_J = 2131230741;
    public static final int ID_LOWER_K = 2131230743;
    public static final int ID_LOWER_L = 2131230739;
    public static final int ID_LOWER_M = 2131230742;
    public static final int ID_LOWER_N = 2131230736;
    public static final int ID_LOWER_O = 2131230738;
    public static final int ID_LOWER_P = 2131230735;
    public static final int ID_LOWER_Q = 2131230734;
    public static final int ID_LOWER_R = 2131230737;
    public static final int ID_LOWER_S = 2131230740;
    public static final int ID_LOWER_T = 2131230725;
    public static final int ID_LOWER_U = 2131230726;
    public static final int ID_LOWER_V = 2131230727;
    public static final int ID_LOWER_W = 2131230728;
    public static final int ID_LOWER_X = 2131230729;
    public static final int ID_LOWER_Y = 2131230730;
    public static final int ID_LOWER_Z = 2131230731;
}
