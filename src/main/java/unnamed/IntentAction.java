/*
 * Action bar action that, when tapped, starts the activity described by a fixed intent and passes
 * the resource id on to the AbstractAction base.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class IntentAction extends AbstractAction {
    
    private Context context;
    private Intent intent;
    
    public IntentAction(final Context context, final Intent intent, final int resourceId) {
        
        super(resourceId);
        this.context = context;
        this.intent = intent;
    }
    
    @Override
    public void performAction(final View view) {
        
        try {
            
            // If no installed activity matches the intent, startActivity throws
            // ActivityNotFoundException; it is caught here and a short toast is shown, so a
            // missing handler does not crash the screen.
            context.startActivity(intent);
            
        } catch (ActivityNotFoundException exception) {
            
            Toast.makeText(context, context.getText(R.string.actionbar_activity_not_found),
                           Toast.LENGTH_SHORT).show();
        }
    }
}
