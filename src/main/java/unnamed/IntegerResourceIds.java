/*
 * Holds three fixed integer constants and has no behavior.
 */
package unnamed;

public final class IntegerResourceIds {
    public static final int ID_7F060000 = 2131099648;
    public static final int ID_7F060001 = 2131099649;
    public static final int ID_7F060002 = 2131099650;
}
