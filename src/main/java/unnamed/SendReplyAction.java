/*
 * Action bar reply button: it disables the send button and starts SendMessageTask with the offer
 * id and the typed message text.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.NewMessageActivity;
import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class SendReplyAction extends AbstractAction {
    final NewMessageActivity activity;

    public SendReplyAction(NewMessageActivity activity) {
        super(R.drawable.btn_states_action_reply);
        this.activity = activity;
    }

    @Override
    public void performAction(View v) {
        NewMessageActivity.getSendButton(activity).setEnabled(false);
        // The order matters: SendMessageTaskBase reads params[0] as the offer id and params[1] as
        // the message body.
        new SendMessageTask(activity).execute(new String[]{NewMessageActivity.getOfferId(activity), NewMessageActivity.getMessageField(activity).getText().toString()});
    }
}
