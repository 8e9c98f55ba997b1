/*
 * Fetches the account's own listings in the background. An authentication failure is logged and
 * yields null, which MyListingsLoadTask handles by leaving the screen unchanged.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class MyListingsTaskBase extends AsyncTask<Void, Void, Object> {

    protected final Listing[] fetchListings(Void... params) {
        try {
            return ServerApi.fetchListings();
        } catch (final AuthenticationException ex) {
            Logger.log(ex);
            return null;
        }

    }

    @Override
    protected Object doInBackground(Void... params) {
        return fetchListings(params);
    }
}
