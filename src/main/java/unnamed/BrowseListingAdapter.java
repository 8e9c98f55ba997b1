/*
 * Holds the listings shown in the browse list and turns each into a row. setItems replaces the
 * whole list, add appends one and clear empties it, and each of them notifies the list view. Rows
 * are inflated once and reused, with a BrowseRowHolder kept in each row's tag.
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

public class BrowseListingAdapter extends BaseAdapter {
    private final List items;
    private final AssetManager assets;
    private final LayoutInflater inflater;

    public BrowseListingAdapter(Context context) {
        items = new ArrayList();
        assets = context.getResources().getAssets();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Listing getItem(int position) {
        return (Listing) items.get(position);
    }

	public void clear() {
		setItems(null);
	}

    public synchronized void add(Listing item) {
        // A null item is dropped, yet observers are still notified.
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }
    
	public synchronized void setItems(Listing[] items) {
        this.items.clear();
        if (items != null) {
            // A null array leaves the list empty, which is how clear works.
            Collections.addAll(this.items, items);
        }
        notifyDataSetChanged();
    }

    public synchronized int getCount() {
        return items.size();
    }

    /**
     * Ids are positions, so a row's id changes whenever items are replaced; hasStableIds says so.
     */
    public long getItemId(int position) {
        return position;
    }

    public synchronized View getView(int index, View row, ViewGroup parent) {
        BrowseRowHolder holder;
        if (row == null) {
            // Fonts are applied only on inflation; a reused row keeps the fonts it already has,
            // and only its data is bound again.
            row = inflater.inflate(R.layout.list_row_browse_item, null);
            holder = new BrowseRowHolder(row);
            FontApplier.applyFonts(assets, (ViewGroup)row);
            row.setTag(holder);
        } else {
            holder = (BrowseRowHolder) row.getTag();
        }
        holder.bind((Listing) items.get(index));
        return row;
    }

    public boolean hasStableIds() {
        return false;
    }
}
