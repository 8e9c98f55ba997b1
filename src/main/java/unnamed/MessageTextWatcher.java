/*
 * Keeps the new-message screen's send button in step with the text field, enabling it only once
 * the text holds enough content.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bramenix.client.NewMessageActivity;

public class MessageTextWatcher implements TextWatcher {
    
    final NewMessageActivity activity;
    
    public MessageTextWatcher(final NewMessageActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        
        // no-op
        
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
        
        // no-op
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        
        // Trimming drops leading and trailing whitespace first, so " a " counts as one character
        // and disables the button while "ab" enables it; the check reruns on every change.
        NewMessageActivity.getSendButton(activity).setEnabled(s.toString().trim().length() >= 2);
    }
}
