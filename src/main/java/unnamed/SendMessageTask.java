package unnamed;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.NewMessageActivity;

public class SendMessageTask extends OfferFetchTask2 {
    
    final NewMessageActivity activity;
    
    SendMessageTask(final NewMessageActivity activity) {
        
        this.activity = activity;
    }
    
    protected void onMessageSent(final TextResponse response) {
        
        // Null means sending failed; the activity stays open and nothing is tracked.
        if (response != null) {
            
            GoogleAnalyticsTracker.getInstance().trackEvent(
                "OfferDetailViewController", "Sent Message", "", -1);
            
            activity.finish();
        }
    }
    
    @Override
    protected void onPostExecute(final TextResponse result) {
        
        onMessageSent(result);
    }
}
