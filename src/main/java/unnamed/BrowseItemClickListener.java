/*
 * Opens listing detail when a row of the browse list is tapped, shifting the row position by one
 * to index the list adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bramenix.client.BrowseActivity;

public class BrowseItemClickListener implements AdapterView.OnItemClickListener {

	final BrowseActivity activity;
	
	public BrowseItemClickListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView itemView, View view, int position,
			long id) {
		// Position 0 is skipped; row 1 maps to adapter item 0, row 2 to item 1, and so on.
		if( position != 0 ) {
			BrowseActivity.openListingDetail( activity, BrowseActivity.getListAdapter( activity ).getItem( position - 1 )  );
		}
	}

}
