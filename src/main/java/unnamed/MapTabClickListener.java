/*
 * Map tab handler that moves the browse flipper to page 2 and marks the Map filter in the segment
 * buttons.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.BrowseActivity;

public class MapTabClickListener implements View.OnClickListener {

	final BrowseActivity activity;
	
	public MapTabClickListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
      BrowseActivity.setFlipperPage( activity, 2 );
      activity.updateSegmentButtons( ListingFilter.Map, null );
   }

}
