/*
 * List adapter for offer rows. addItem appends OfferRow entries holding price, distance and
 * details strings, and getView fills a list_row_offer_item layout from the row at the given
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramenix.client.R;

import java.util.ArrayList;
import java.util.List;

public class OfferRowAdapter extends BaseAdapter {

	private final AssetManager assets;
	private final LayoutInflater inflater;

	/**
	 * Rows appear in the order they were added; getItem on a position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	private final List items = new ArrayList();
	
	public OfferRowAdapter( Context context ) {
		assets = context.getResources().getAssets();
		inflater = LayoutInflater.from( context );
	}

	public void addItem( String price, String distance, String details ) {
		items.add( new OfferRow( price, distance, details ) );
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		// A row's id is its position.
		return position;
	}

	@Override
	public View getView( int position, View view, ViewGroup group ) {
		// Inflation and font setup happen only for new row views; recycled views skip both.
		if( view == null ) {
			view = inflater.inflate( R.layout.list_row_offer_item, null );
			FontApplier.applyFonts( assets, (ViewGroup) view );
		}
		
		// All three text fields are set on every call, because a recycled view still shows the
		// previous row's text.
		final TextView priceText =  (TextView) view.findViewById( R.id.text_offer_price );
		priceText.setText( ((OfferRow) items.get( position )).getPrice() );
		
		final TextView distanceText = (TextView) view.findViewById( R.id.text_offer_distance ); 
		distanceText.setText( ((OfferRow) items.get( position )).getDistance()  );
		
		final TextView detailsText = (TextView) view.findViewById( R.id.text_offer_details ); 
		detailsText.setText( ((OfferRow) items.get( position )).getDetails() );
		
		return view;
	}
	
}
