package unnamed;

/**
 * Implemented by anything that can reload its contents.
 */
public interface Refreshable {
	void refresh();
}
