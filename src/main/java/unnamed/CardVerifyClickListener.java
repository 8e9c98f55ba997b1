/*
 * Verify button handler that shows the activity's progress dialog and starts a
 * CardAuthorizationTask for the current listing.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.AuthorizeCardActivity;

public class CardVerifyClickListener implements View.OnClickListener {

	final AuthorizeCardActivity activity;
	
	public CardVerifyClickListener( AuthorizeCardActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
      // The dialog is shown before the task starts, so it is visible while the task runs.
      AuthorizeCardActivity.getProgressDialog( activity ).show();
      CardAuthorizationTask authTask = new CardAuthorizationTask( activity );
      // The task gets one parameter, the listing's id.
      authTask.execute( new String[]{ AuthorizeCardActivity.getListing( activity ).getId() } );
	}

}
