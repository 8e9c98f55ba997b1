package unnamed;

/**
 * Called when a pull-to-refresh list is pulled far enough to reload.
 */
public interface OnRefreshListener {
    /**
     * Takes no arguments, so the implementer must know which list to reload.
     */
    void onRefresh();
}
