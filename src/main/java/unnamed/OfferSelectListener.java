/*
 * Opens the offer detail screen for the tapped offer. The tapped offer and the current listing
 * each go through ObjectRegistry.store, and the returned values travel as intent extras under keys
 * read from string resources.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramenix.client.OfferDetailActivity;
import com.bramenix.client.OffersListActivity;
import com.bramenix.client.R;

/**
 * Opens the offer detail screen for the tapped offer.
 */
public final class OfferSelectListener implements AdapterView.OnItemClickListener {

	final OffersListActivity activity;
	
	public OfferSelectListener( OffersListActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
   {
   	// The position indexes the offers array directly, with no header offset.
   	Intent intent = new Intent( activity, OfferDetailActivity.class );
   	intent.putExtra( activity.getString( R.string.extras_offer_detail_offer ), 
   			ObjectRegistry.store(  OffersListActivity.getOffers( activity )[position] )  );
   	intent.putExtra( activity.getString( R.string.extras_offer_detail_listing ), 
			ObjectRegistry.store(  OffersListActivity.getListing( activity ) )  );
   	// Starting for a result sends the detail screen's outcome back to OffersListActivity under
   	// REQUEST_OFFER_DETAIL.
   	activity.startActivityForResult( intent, OffersListActivity.REQUEST_OFFER_DETAIL );
   }
   
}
