package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.markupartist.android.widget.ActionBar;

import unnamed.SendReplyAction;
import unnamed.FontApplier;
import unnamed.MessageTextWatcher;

/**
 * Activity that shows the new message box to create a message.
 */
public class NewMessageActivity extends Activity {
    
    /** Result code indicating that the user chose to return to home. */
    private static final int RESULT_HOME = 2;
    
    /** Edit box with the message text. */
    private EditText messageField;
    
    /** Action bar of this activity. Reply button is in here. */
    private ActionBar actionBar;
    
    /** Reply button, disabled at start. */
    private ImageView sendButton;
    
    /** Id of the offer to reply to. */
    private String offerId;
    
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow()
                .getDecorView());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_new_message);
        // Store the offer id
        offerId = getIntent().getStringExtra(
                getString(R.string.extras_offer_id));
        initActionBar();
        initMessageField();
    }
    
    /**
     * Inits the message field and attaches its text watcher.
     */
    private void initMessageField() {
        messageField = (EditText) findViewById(R.id.edit_message);
        messageField.addTextChangedListener(new MessageTextWatcher(this));
    }
    
    /** Inits the action bar. */
    private void initActionBar() {
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle(R.string.new_message);
        actionBar.addAction(new SendReplyAction(this));
        // We can then access the button through the ImageView widget.
        sendButton = (ImageView) actionBar.getActionView(0);
        // Disabled by default
        sendButton.setEnabled(false);
    }
    /**
     * Returns the field containing the message entered by the user.
     * 
     * @return {@link EditText} with the message.
     */
    public static EditText getMessageField(NewMessageActivity activity) {
        return activity.messageField;
    }
    
    /**
     * Returns the send button.
     * 
     * @return {@link ImageView} of the send button.
     */
    public static ImageView getSendButton(NewMessageActivity activity) {
        return activity.sendButton;
    }
    
    /**
     * Returns the offer id.
     * 
     * @return Offer id.
     */
    public static String getOfferId(NewMessageActivity activity) {
        return activity.offerId;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.menu_logout:
            // Results 3, 4 and 5 are read by the caller's handleResultCode as Post, Browse and
            // Logout. Keep the two sets of numbers in step.
            setResult(5);
            finish();
            break;
        case R.id.menu_browse:
            setResult(4);
            finish();
            break;
        case R.id.menu_post:
            setResult(3);
            finish();
            break;
        // Activity and Home both return RESULT_HOME (2).
        case R.id.menu_activity:
        case R.id.menu_home:
            setResult(RESULT_HOME);
            finish();
            break;
        // Not handled
        default:
            // Items not listed here are passed to the framework, which decides whether they are
            // consumed.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
