package unnamed;

import android.content.Context;

/**
 * Adds nothing to the base task; it exists as a named concrete type.
 */
public class OfferFetchTask extends BaseFetchTask {
    public OfferFetchTask(Context context) { super(context); }
}
