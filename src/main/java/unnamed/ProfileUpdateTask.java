/*
 * Handles the end of a profile update for MyProfileActivity. onPostExecute casts the result to
 * User and hands it to onProfileLoaded, which always dismisses the progress dialog first. A null
 * user shows the update error dialog; otherwise saving is cleared and the action bar is
 * reconfigured with the new saving state.
 */
package unnamed;

import android.content.Context;

import com.bramenix.client.MyProfileActivity;

public class ProfileUpdateTask extends ProfileUpdateTaskBase {

    public ProfileUpdateTask(final MyProfileActivity activity, final Context app) {
        super(app);
        this.activity = activity;
    }

    protected void onProfileLoaded(final User user) {
        MyProfileActivity.getProgressDialog(activity).dismiss();
        if (user == null) {
            activity.showDialog(MyProfileActivity.DIALOG_UPDATE_ERROR);
        } else {
            MyProfileActivity.setSaving(activity, false);
            MyProfileActivity.configureActionBar(activity, MyProfileActivity.isSaving(activity));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onProfileLoaded((User) result);
    }

    final MyProfileActivity activity;
}
