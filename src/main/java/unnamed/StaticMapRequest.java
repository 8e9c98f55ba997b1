package unnamed;

import android.location.Location;

public final class StaticMapRequest {
    final Location location;
    int retryCount;
    int sequence;
    final int timestamp;
    
    /**
     * The parameters come in the order sequence, retryCount, timestamp, location.
     */
    public StaticMapRequest(int p, int n, int t, Location loc) {
        sequence = p;
        retryCount = n;
        timestamp = t;
        location = loc;
    }
    
    /**
     * Sets the field and returns the value that was assigned.
     */
    public static int setSequence(StaticMapRequest state, int p) {
        state.sequence = p;
        return p;
    }
    
    public static int setRetryCount(StaticMapRequest state, int n) {
        state.retryCount = n;
        return n;
    }
}
