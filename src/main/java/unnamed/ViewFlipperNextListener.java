/*
 * Moves the login screen's view flipper to its next child on each click, wrapping to the first
 * child after the last.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.LoginActivity;

public class ViewFlipperNextListener implements View.OnClickListener {
    final LoginActivity activity;

    public ViewFlipperNextListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { LoginActivity.getFlipper(activity).showNext(); }
}
