/*
 * Runnable that ends the make-offer screen: it hides the layout_booyah view, reports RESULT_OK to
 * the caller, then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bramenix.client.MakeOfferActivity;
import com.bramenix.client.R;

public class MakeOfferFinisher implements Runnable {
    final MakeOfferActivity activity;

    public MakeOfferFinisher(MakeOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.layout_booyah).setVisibility(
                View.GONE);
        // The result is set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
