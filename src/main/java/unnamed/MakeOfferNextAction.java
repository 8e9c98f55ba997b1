/*
 * Action bar "next" action on the offer screen. It copies the typed notes into the offer text
 * view, hides the keyboard and flips to the next page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bramenix.client.MakeOfferActivity;
import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class MakeOfferNextAction extends AbstractAction {
    final MakeOfferActivity activity;

    public MakeOfferNextAction(MakeOfferActivity activity) {
        super(R.drawable.btn_states_action_next);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        MakeOfferActivity.getOfferTextView(activity).setText(MakeOfferActivity.getNotesField(activity).getText());
        InputMethodManager imm = (InputMethodManager)(activity.getSystemService(
            Context.INPUT_METHOD_SERVICE));
        // The notes field's window token names the window whose soft keyboard is closed. Closing
        // it before showNext keeps the keyboard off the next page.
        imm.hideSoftInputFromWindow(MakeOfferActivity.getNotesField(activity).getWindowToken(), 0);
        MakeOfferActivity.getFlipper(activity).showNext();
    }
}
