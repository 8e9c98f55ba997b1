package unnamed;

/**
 * Implemented by anything that holds on to something it must let go of.
 */
public interface Releasable {
	/**
	 * Has no return value and throws no checked exception, so failures must be handled inside.
	 */
	void release();
}
