/*
 * Backs a chat list with MessageItem entries, newest first, because each added message goes to
 * index 0. getView inflates a row only when none is recycled and applies fonts to the new row. It
 * then shows either the you label or the them label and fills in the date and the text. addMessage
 * does not notify observers itself.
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

public class MessageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List messages = new ArrayList();
    private final AssetManager assets;

    public MessageAdapter(Context context) {
        assets = context.getResources().getAssets();
        inflater = LayoutInflater.from(context);
    }

    public void addMessage(boolean fromMe, String dateTime, String text) {
        // Inserting at 0 shifts older messages down, so position 0 is always the latest message
        // added.
        messages.add(0, new MessageItem(fromMe, dateTime, text));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View row = convertView;
        // Recycled rows skip inflation and font setup.
        if (row == null) {
            row = inflater.inflate(R.layout.list_row_message_item, null);
            FontApplier.applyFonts(assets, (ViewGroup)row);
        }
        
        if (((MessageItem)messages.get(position)).isMine()) {
            // Both labels are set every time, so a recycled row shows no label left over from an
            // earlier message.
            row.findViewById(R.id.image_label_you).setVisibility(View.VISIBLE);
            row.findViewById(R.id.image_label_them).setVisibility(View.GONE);
        } else {
            row.findViewById(R.id.image_label_you).setVisibility(View.GONE);
            row.findViewById(R.id.image_label_them).setVisibility(View.VISIBLE);
        }
        
        ((TextView)row.findViewById(R.id.text_message_date_time))
            .setText(((MessageItem)messages.get(position)).getDateTime());
            
        ((TextView)row.findViewById(R.id.text_message))
            .setText(((MessageItem)messages.get(position)).getText());

        return row;
    }

}
