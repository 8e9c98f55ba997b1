/*
 * Save button handler: opens the listing-posted screen for the activity's listing, then closes the
 * card screen.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.AuthorizeCardActivity;

public class CardSaveClickListener implements View.OnClickListener {

	final AuthorizeCardActivity activity;
	
	public CardSaveClickListener( AuthorizeCardActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
      AuthorizeCardActivity.launchListingPosted( activity, AuthorizeCardActivity.getListing( activity ) );
      // Finishing after the launch takes the card screen off the back stack.
      activity.finish();
   }

}
