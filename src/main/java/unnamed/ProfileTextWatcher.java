/*
 * Marks the profile screen as having unsaved edits on the first text change and switches its
 * action bar to match. While the saving flag stays set, later changes do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bramenix.client.MyProfileActivity;

public class ProfileTextWatcher implements TextWatcher {
	final MyProfileActivity activity;

	public ProfileTextWatcher(MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check stops configureActionBar from rerunning on every keystroke.
		if (!MyProfileActivity.isSaving(activity)) {
			MyProfileActivity.setSaving(activity, true);
			MyProfileActivity.configureActionBar(activity, MyProfileActivity.isSaving(activity));
		}
	}

	@Override
	public void afterTextChanged(Editable s) { }
}
