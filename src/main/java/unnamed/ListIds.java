/*
 * Holds one integer id constant, referred to by name.
 */
package unnamed;

public final class ListIds {
    public static final int listContainer = 2131427328;
}
