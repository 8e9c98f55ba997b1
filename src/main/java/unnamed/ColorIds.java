/*
 * Ten int constants whose values run in sequence, each one greater than the one before, from
 * colorRes0 to colorRes9.
 */
package unnamed;

public final class ColorIds {
	/**
	 * The numbering follows the value order, so colorResN differs from colorRes0 by exactly N.
	 */
	public static final int colorRes0 = 0x7f050000;
	public static final int colorRes1 = 0x7f050001;
	public static final int colorRes2 = 0x7f050002;
	public static final int colorRes3 = 0x7f050003;
	public static final int colorRes4 = 0x7f050004;
	public static final int colorRes5 = 0x7f050005;
	public static final int colorRes6 = 0x7f050006;
	public static final int colorRes7 = 0x7f050007;
	public static final int colorRes8 = 0x7f050008;
	public static final int colorRes9 = 0x7f050009;
}
