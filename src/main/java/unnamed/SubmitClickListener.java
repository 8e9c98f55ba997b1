/*
 * Submits a new listing when the button is clicked. If the activity's location source has a
 * location, the listener shows the progress dialog and runs PostListingTask. The task gets a
 * ListingRequest built from the form fields, the selected minutes, the location and the session's
 * sharing flags. Without a location, the wrong-location dialog is shown instead.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.bramenix.client.PostListingActivity;

public final class SubmitClickListener implements View.OnClickListener {
    final PostListingActivity activity;
    public SubmitClickListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        // The location is read once, so the null check and the value that is sent agree.
        Location checkLocation = PostListingActivity.getLocationSource(activity).getLocation();
        if (checkLocation != null) {
            PostListingActivity.getProgressDialog(activity).show();
            // Arguments follow ServerApi.postListing's parameter order. The price text must parse
            // as an int, or Integer.valueOf throws NumberFormatException.
            new PostListingTask(activity)
                .execute(
                    new ListingRequest(
                        Integer.valueOf(PostListingActivity.getPriceEdit(activity).getText().toString()),
                        PostListingActivity.getDescriptionView(activity).getText().toString(),
                        PostListingActivity.getWantView(activity).getText().toString(),
                        PostListingActivity.readSelectedMinutes(activity),
                        checkLocation,
                        PostListingActivity.getSession(activity).isTwitterSharing(),
                        PostListingActivity.getSession(activity).isFacebookSharing()
                    )
                );
        } else {
            // No task starts and no progress dialog shows when there is no location.
            new DialogFactory(activity).createWrongLocationDialog().show();
        }
    }
}
