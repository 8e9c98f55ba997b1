package unnamed;

/**
 * Layout code resources
 */
public final class LayoutIds {
		    public static final int MAIN_LAYOUT = 2131427328;
   
}
