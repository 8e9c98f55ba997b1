package unnamed;

/**
 * Action item whose icon id is the fixed value given at construction.
 */
public abstract class AbstractAction implements ActionItem {
    
    private final int value;
    
    public AbstractAction(int value) {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see ActionItem#getIconId()
     */
    @Override
    public int getIconId() {
        return value;
    }

}
