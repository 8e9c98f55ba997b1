/*
 * Integer resource codes for colours; each colorResN equals colorRes0 plus N, so colorRes9 is
 * 2131034121, nine above colorRes0's 2131034112, even though the fields are declared out of order.
 */
package unnamed;

/**
 * Color code resources
 */
public final class ColorIds2 {
		    public static final int colorRes3 = 2131034115;
   
	    public static final int colorRes5 = 2131034117;
   
	    public static final int colorRes4 = 2131034116;
   
	    public static final int colorRes2 = 2131034114;
   
	    public static final int colorRes0 = 2131034112;
   
	    public static final int colorRes1 = 2131034113;
   
	    public static final int colorRes6 = 2131034118;
   
	    public static final int colorRes8 = 2131034120;
   
	    public static final int colorRes9 = 2131034121;
   
	    public static final int colorRes7 = 2131034119;
   
}
