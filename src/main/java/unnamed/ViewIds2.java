/*
 * Forty-three int constants whose values are all distinct and fill 2131230720 to 2131230762 with
 * no gaps, so a new constant needs a value outside that range to stay unique; letter order does
 * not follow value order.
 */
package unnamed;

public final class ViewIds2 {
  public static final int VIEW_ID_A = 2131230744;
  public static final int VIEW_ID_B = 2131230754;
  public static final int VIEW_ID_C = 2131230755;
  public static final int VIEW_ID_D = 2131230745;
  public static final int VIEW_ID_E = 2131230749;
  public static final int VIEW_ID_F = 2131230750;
  public static final int VIEW_ID_G = 2131230756;
  public static final int VIEW_ID_H = 2131230757;
  public static final int VIEW_ID_I = 2131230751;
  public static final int VIEW_ID_J = 2131230752;
  public static final int VIEW_ID_K = 2131230753;
  public static final int VIEW_ID_L = 2131230746;
  public static final int VIEW_ID_M = 2131230747;
  public static final int VIEW_ID_N = 2131230748;
  /**
   * VIEW_ID_O is 2131230732, which falls inside the block used by the lowercase names, between
   * LOWER_Z and LOWER_I.
   */
  public static final int VIEW_ID_O = 2131230732;
  /**
   * VIEW_ID_P holds the largest value in the class.
   */
  public static final int VIEW_ID_P = 2131230762;
  public static final int VIEW_ID_Q = 2131230758;
  /**
   * LOWER_A, LOWER_D, LOWER_B, LOWER_C and LOWER_E take the five lowest values, in that value
   * order.
   */
  public static final int VIEW_ID_LOWER_A = 2131230720;
  public static final int VIEW_ID_LOWER_B = 2131230722;
  public static final int VIEW_ID_LOWER_C = 2131230723;
  public static final int VIEW_ID_LOWER_D = 2131230721;
  public static final int VIEW_ID_LOWER_E = 2131230724;
  /**
   * LOWER_G, LOWER_H and LOWER_F sit among the largest values, between VIEW_ID_Q and VIEW_ID_P.
   */
  public static final int VIEW_ID_LOWER_F = 2131230761;
  public static final int VIEW_ID_LOWER_G = 2131230759;
  public static final int VIEW_ID_LOWER_H = 2131230760;
  public static final int VIEW_ID_LOWER_I = 2131230733;
  public static final int VIEW_ID_LOWER_J = 2131230741;
  public static final int VIEW_ID_LOWER_K = 2131230743;
  public static final int VIEW_ID_LOWER_L = 2131230739;
  public static final int VIEW_ID_LOWER_M = 2131230742;
  public static final int VIEW_ID_LOWER_N = 2131230736;
  public static final int VIEW_ID_LOWER_O = 2131230738;
  public static final int VIEW_ID_LOWER_P = 2131230735;
  public static final int VIEW_ID_LOWER_Q = 2131230734;
  public static final int VIEW_ID_LOWER_R = 2131230737;
  public static final int VIEW_ID_LOWER_S = 2131230740;
  /**
   * LOWER_T through LOWER_Z run consecutively from 2131230725 to 2131230731.
   */
  public static final int VIEW_ID_LOWER_T = 2131230725;
  public static final int VIEW_ID_LOWER_U = 2131230726;
  public static final int VIEW_ID_LOWER_V = 2131230727;
  public static final int VIEW_ID_LOWER_W = 2131230728;
  public static final int VIEW_ID_LOWER_X = 2131230729;
  public static final int VIEW_ID_LOWER_Y = 2131230730;
  public static final int VIEW_ID_LOWER_Z = 2131230731;
}
