package unnamed;

/**
 * Action item whose icon id is the fixed value given at construction.
 */
public abstract class ValueHolder implements ActionItem {
    
    private final int value;
    
    public ValueHolder(int value) {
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
