package unnamed;

import com.bramenix.client.OfferDetailActivity;

/**
 * Applies the fetched responses and then refreshes the message view.
 */
public class OfferDetailLoadTask extends MessageLoadTask {

	final OfferDetailActivity activity;
	
	private OfferDetailLoadTask( OfferDetailActivity activity ) {
		this.activity = activity;
	}

	/**
	 * The access argument is ignored.
	 */
	public OfferDetailLoadTask( OfferDetailActivity activity, SyntheticMarker access ) {
		this( activity );
	}

	protected void showOffers( OfferMessage[] messages ) {
		// Responses must be applied before refreshing, or the view shows the old data.
		OfferDetailActivity.setMessages( activity, messages );
		OfferDetailActivity.refreshMessages( activity );
	}
   
   @Override
   protected void onPostExecute( Object result ) {
   	showOffers( (OfferMessage[]) result );
   }
   
}
