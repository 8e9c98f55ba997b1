/*
 * Tracks a touch gesture on a browse view through the activity's move counter and opens
 * PostListingActivity when the finger lifts after fewer than five move events.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.BrowseActivity;
import com.bramenix.client.PostListingActivity;

public class BrowseTouchListener implements View.OnTouchListener {

	final BrowseActivity activity;
	
	public BrowseTouchListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A release after only a few move events counts as a tap
		if( event.getAction() == MotionEvent.ACTION_UP && BrowseActivity.getTouchMoveCount( activity ) < 5 ) {
			// The release test comes first, so an UP event starts the screen if the count from
			// this gesture is 0 to 4.
			activity.startActivity( new Intent().setClass( activity, PostListingActivity.class )  );
		} else if( event.getAction() == MotionEvent.ACTION_DOWN ) {
			// Resetting on DOWN makes each gesture count its moves from zero.
			BrowseActivity.setTouchMoveCount( activity, 0 );
		} else if( event.getAction() == MotionEvent.ACTION_MOVE ) {
			BrowseActivity.countTouchMove( activity );
		}
		// Returning false leaves the event unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}

}
