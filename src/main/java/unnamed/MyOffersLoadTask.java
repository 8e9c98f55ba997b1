/*
 * Offers counterpart of the listings load. It always dismisses the dialog, and on a non-null
 * result it shows child 3 when empty or child 1 otherwise. It then stores and displays the update
 * time, fills the offers adapter and clears the busy flag.
 */
package unnamed;

import com.bramenix.client.MyActivity;
import com.bramenix.client.R;

import java.util.Date;

public class MyOffersLoadTask extends MyOffersTaskBase {
	final MyActivity activity;
	
	public MyOffersLoadTask(MyActivity activity) {
		this.activity = activity;
	}

	
	protected void showOffers(Offer[] result) {
		MyActivity.getProgressDialog(activity).dismiss(); 
		
		if (result != null) {
			if (result.length == 0) {
				activity.showChild(3);
			}
			else 
			{
				activity.showChild(1);
			}
					
			MyActivity.setLastOffersUpdate(activity, System.currentTimeMillis());
			MyActivity.getOffersList(activity).
				completeRefresh(String.format(activity.getResources().getString(R.string.last_updated), 
						MyActivity.getDateFormat(activity).format(new Date(MyActivity.getLastOffersUpdate(activity)))));
			
			MyActivity.getOffersAdapter(activity).setItems(result);
			MyActivity.getBusy(activity).compareAndSet(true, false);
		}
	}	
	
	@Override
	protected void onPostExecute(Offer[] result) {
		showOffers(result);
	}		
}
