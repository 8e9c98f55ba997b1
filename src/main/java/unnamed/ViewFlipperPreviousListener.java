/*
 * Moves the login screen's view flipper to its previous child on each click, wrapping to the last
 * child from the first.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.LoginActivity;

public class ViewFlipperPreviousListener implements View.OnClickListener {
    final LoginActivity activity;

    public ViewFlipperPreviousListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { LoginActivity.getFlipper(activity).showPrevious(); }
}
