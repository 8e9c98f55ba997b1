package unnamed;

/**
 * What an offer allows: a call and messages; both default to false.
 */
public class OfferFeatures {
    private boolean call;
    private boolean message;

    /**
     * These are getters only; this class has no setters.
     */
    public boolean getCall() {
        return call;
    }

    public boolean getMessage() {
        return message;
    }
}
