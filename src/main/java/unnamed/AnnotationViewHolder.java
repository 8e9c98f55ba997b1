/*
 * Shows a listing's title and description in an annotation view placed above a given point, and
 * hides that view. The constructor looks up the child views once. A click on the view itself goes
 * to HideOnClickListener, and the open button gets a ListingDetailClickListener for whichever
 * listing was shown last.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramenix.client.BrowseActivity;
import com.bramenix.client.R;

public class AnnotationViewHolder {
    final BrowseActivity activity;
    private final View view;
    private final TextView textView;
    private final TextView captionView;
    private final Button openButton;

    public AnnotationViewHolder(BrowseActivity browseActivity, View view) {
        this.activity = browseActivity;
        this.view = view;
        this.textView = (TextView)view.findViewById(R.id.annotation_text);
        this.captionView = (TextView)view.findViewById(R.id.annotation_caption);
        this.openButton = (Button)view.findViewById(R.id.annotation_btn_open);
        view.setOnClickListener(new HideOnClickListener(this, browseActivity));
    }

    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void show(final Listing listing, Point origin) {
        view.setVisibility(View.VISIBLE);
        textView.setText(listing.getDescription());
        captionView.setText(listing.getTitle());
        view.invalidate();
        // A new listener on each show binds the button to the current listing.
        openButton.setOnClickListener(new ListingDetailClickListener(this, listing));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // Puts the bottom edge at origin.y: with height 120 and y 400 the top margin is 280. The
        // height is from the last layout, so it reads 0 before the first layout pass.
        layoutParams.topMargin = origin.y - view.getHeight();
        view.setLayoutParams(layoutParams);
    }
}
