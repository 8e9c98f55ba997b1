/*
 * Lets callers read whether a touch is in progress and clear that flag.
 */
package unnamed;

public interface TouchStateHolder {

	void reset();
	boolean isTouching();
	
}
