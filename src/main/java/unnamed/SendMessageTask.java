/*
 * Finishes the new-message screen once the base task delivers a sent message, first logging a
 * "Sent Message" analytics event.
 */
package unnamed;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.NewMessageActivity;

public class SendMessageTask extends SendMessageTaskBase {
    
    final NewMessageActivity activity;
    
    SendMessageTask(final NewMessageActivity activity) {
        
        this.activity = activity;
    }
    
    protected void onMessageSent(final OfferMessage response) {
        
        // A null result leaves the screen open and logs no event.
        if (response != null) {
            
            GoogleAnalyticsTracker.getInstance().trackEvent(
                "OfferDetailViewController", "Sent Message", "", -1);
            
            activity.finish();
        }
    }
    
    @Override
    protected void onPostExecute(final OfferMessage result) {
        
        onMessageSent(result);
    }
}
