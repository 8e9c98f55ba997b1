/*
 * Supplies offer rows to a list view from an internal list that add, setItems and clear extend or
 * replace, each followed by notifyDataSetChanged so the view redraws. Rows are inflated from one
 * layout, get their fonts once, and keep an OfferViewHolder in their tag so recycled rows are
 * rebound without new lookups.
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

public class OfferListAdapter extends BaseAdapter {
    
    private final LayoutInflater inflater;
    private final List<Offer> items = new ArrayList<Offer>();
    private final AssetManager assets;
    
    public OfferListAdapter(final Context context) {
        
        assets = context.getResources().getAssets();
        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public void clear() {
        
        // Passing null empties the list without adding anything.
        setItems(null);
    }
    
    public synchronized void add(final Offer offer) {
        
        // A null offer is skipped, but listeners are still notified.
        if (offer != null) {
            
            items.add(offer);
        }
        
        notifyDataSetChanged();
    }
    
    public synchronized void setItems(final Offer[] offers) {
        
        items.clear();
        
        if (offers != null) {
            
            // Copies the array's references into the list, so later changes to the array's slots
            // do not affect the rows.
            Collections.addAll(items, offers);
        }
        
        notifyDataSetChanged();
    }
    
    @Override
    public synchronized int getCount() {
        
        return items.size();
    }
    
    @Override
    public Object getItem(final int position) {
        
        return items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        
        // Ids are positions, which shift when items change, which is why hasStableIds returns
        // false.
        return position;
    }
    
    @Override
    public boolean hasStableIds() {
        
        return false;
    }
    
    @Override
    public synchronized View getView(final int position, final View convertView, final ViewGroup viewGroup) {
        
        final OfferViewHolder viewHolder;
        final View result;
        
        if (convertView == null) {
            
            // Fonts are applied only here, to freshly inflated rows; a recycled view already has
            // them and carries its holder in the tag.
            result = inflater.inflate(R.layout.list_row_my_offer_item, null);
            viewHolder = new OfferViewHolder(result);
            FontApplier.applyFonts(assets, (ViewGroup) result);
            result.setTag(viewHolder);
            
        } else {
            
            result = convertView;
            viewHolder = (OfferViewHolder) convertView.getTag();
        }
        
        viewHolder.bind(items.get(position));
        
        return result;
    }
}
