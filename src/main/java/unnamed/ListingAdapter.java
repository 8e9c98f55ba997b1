/*
 * Backs a list view with Listing objects. New rows are inflated from a layout, get fonts applied
 * once, and carry a ListingRowHolder as their tag; that holder fills the row on every getView.
 * clearListings, addListing and setListings change the list under the adapter's lock and then
 * notify observers so that the list redraws.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bramenix.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListingAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List listings = new ArrayList();
    private final AssetManager assets;

    public ListingAdapter(Context context) {
        assets = context.getResources().getAssets();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clearListings() {
        // Null empties the list and still sends a change notice.
        setListings(null);
    }

    public synchronized void addListing(Listing listing) {
        // A null listing is skipped, but observers are notified anyway.
        if (listing != null) {
            listings.add(listing);
        }
        notifyDataSetChanged();
    }

    public synchronized void setListings(Listing[] items) {
        listings.clear();
        if (items != null) {
            Collections.addAll(listings, items);
        }
        notifyDataSetChanged();
    }

    @Override
    public synchronized int getCount() {
        return listings.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be in 0 to getCount()-1, or the list throws IndexOutOfBoundsException.
        return listings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public synchronized View getView(int position, View view, ViewGroup parent) {
        View listingView = view;
        ListingRowHolder holder;
        // Only fresh rows are inflated, get fonts and get a holder tag; recycled rows reuse their
        // tag, so fonts are applied once per row view.
        if (view == null) {
            listingView = inflater.inflate(R.layout.list_row_listing_item, null);
            holder = new ListingRowHolder(listingView);
            FontApplier.applyFonts(assets, (ViewGroup)listingView);
            listingView.setTag(holder);
        } else {
            holder = (ListingRowHolder)view.getTag();
            listingView = view;
        }
        // Binding runs on new and recycled rows alike, so every shown field is overwritten for the
        // current position.
        holder.bind((Listing)listings.get(position));
        return listingView;
    }

    @Override
    public boolean hasStableIds() {
        // getItemId returns the position, so the ids are not stable.
        return false;
    }
}
