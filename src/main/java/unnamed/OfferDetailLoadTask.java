/*
 * Background task whose result, an OfferMessage array, is stored on the offer detail activity,
 * after which the message display is refreshed.
 */
package unnamed;

import com.bramenix.client.OfferDetailActivity;

public class OfferDetailLoadTask extends MessageLoadTask {

	final OfferDetailActivity activity;
	
	public OfferDetailLoadTask( OfferDetailActivity activity ) {
		this.activity = activity;
	}

	protected void showMessages( OfferMessage[] messages ) {
		OfferDetailActivity.setMessages( activity, messages );
		// Refresh runs after the set, so it shows the new messages.
		OfferDetailActivity.refreshMessages( activity );
	}
   
   @Override
   protected void onPostExecute( Object result ) {
   	// The cast throws ClassCastException if the task returns anything other than an OfferMessage
   	// array.
   	showMessages( (OfferMessage[]) result );
   }
   
}
