/*
 * Raw-typed LinkedList subclass with no members of its own, usable wherever a LinkedList is
 * expected.
 */
package unnamed;

import java.util.LinkedList;

public class OfferList extends LinkedList {
}
