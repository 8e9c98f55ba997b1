/*
 * Opens a chooser to send an email to the support address, taking the address, subject and chooser
 * title from string resources, then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.DoneDealActivity;
import com.bramenix.client.R;

public final class SupportEmailListener implements View.OnClickListener {
	final DoneDealActivity activity;
	
	public SupportEmailListener(DoneDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("plain/text");
		// EXTRA_EMAIL takes an array of recipients, hence the one-element array.
		shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { activity.getString(R.string.email_address) });
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.email_subject));
		activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.email_dialog_header)));
		// Finishing right after starting the chooser takes this screen off the back stack, so
		// leaving the email app does not return here.
		activity.finish();
	}
}
