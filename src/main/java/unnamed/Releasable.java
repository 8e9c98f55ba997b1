package unnamed;

/**
 * Implemented by anything that can reload its contents.
 */
public interface Releasable {
	void release();
}
