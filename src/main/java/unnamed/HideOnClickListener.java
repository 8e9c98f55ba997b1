/*
 * Click listener that hides whichever view was clicked. The parent holder and the activity are
 * kept in fields.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.BrowseActivity;

class HideOnClickListener implements android.view.View.OnClickListener {
	final BrowseActivity activity;
	final AnnotationViewHolder parent;
	
	HideOnClickListener(AnnotationViewHolder parent, BrowseActivity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE rather than GONE keeps the view's space in the layout, so nearby views do not
		// shift.
		v.setVisibility(View.INVISIBLE);
	}
}
