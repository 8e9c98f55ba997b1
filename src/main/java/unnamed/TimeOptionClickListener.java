/*
 * Maps the tapped list row to an hour count, shows the row's text as the picked time and keeps the
 * next button in line with it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bramenix.client.PostListingActivity;

/**
 * Stores the chosen time option and enables the next button when the current step is valid.
 */
public final class TimeOptionClickListener implements AdapterView.OnItemClickListener {
    final PostListingActivity activity;
    public TimeOptionClickListener(PostListingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The options array and the list adapter must hold items at the same positions; a position
        // past the end of options throws.
        int[] options = PostListingActivity.getTimeOptions(activity);
        PostListingActivity.setSelectedHours(activity, options[position]);
        PostListingActivity.getPickedTimeView(activity).setText((String)PostListingActivity.getTimeList(activity).getAdapter().getItem(position));
        // Validity is checked again for the step currently shown, so the button follows whatever
        // that step requires.
        PostListingActivity.getNextButton(activity)
            .setEnabled(
                PostListingActivity.checkStepValid(activity, PostListingActivity.getFlipper(activity).getDisplayedChild()));
    }
}
