/*
 * Five int constants holding distinct consecutive values 2131361792 through 2131361796, not in
 * letter order.
 */
package unnamed;

public final class ActionIds2 {
  public static final int ID_A = 2131361793;
  public static final int ID_B = 2131361795;
  public static final int ID_C = 2131361794;
  public static final int ID_D = 2131361796;
  public static final int ID_E = 2131361792;
}
