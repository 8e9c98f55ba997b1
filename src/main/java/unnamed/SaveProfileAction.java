/*
 * Action bar save button for the profile screen: performing the action hands both validation and
 * submission to MyProfileActivity.validateAndSubmit.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.MyProfileActivity;
import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class SaveProfileAction extends AbstractAction {
    
    final MyProfileActivity activity;
    
    public SaveProfileAction(final MyProfileActivity activity) {
        
        // The drawable id is passed to AbstractAction as this action's icon.
        super(R.drawable.btn_states_action_save);
        this.activity = activity;
    }
    
    @Override
    public void performAction(final View view) {
        
        // Nothing is checked here; whether anything is sent is decided entirely inside
        // validateAndSubmit.
        MyProfileActivity.validateAndSubmit(activity);
    }
}
