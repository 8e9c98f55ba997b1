/*
 * Keeps the offer send icon enabled only while the notes contain visible text, checking again on
 * every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bramenix.client.MakeOfferActivity;

public class NotesTextWatcher implements TextWatcher {

    final MakeOfferActivity activity;

    public NotesTextWatcher(final MakeOfferActivity activity) {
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

    /**
     * For example, "  " trims to length 0 and disables send, while " a" trims to length 1 and
     * enables it.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        // Send is enabled once the notes hold any non-whitespace text.
        MakeOfferActivity.getSendButtonIcon(activity).setEnabled(s.toString().trim().length() > 0);
    }
}
