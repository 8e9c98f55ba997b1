/*
 * On every text change, enables the post form's next button only when the step now shown passes
 * validation.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bramenix.client.PostListingActivity;

/**
 * Re-checks the current post step on every edit and enables the next action to match.
 */
public class FormTextWatcher implements TextWatcher {

    final PostListingActivity activity;

    public FormTextWatcher(final PostListingActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because validation runs in onTextChanged.
     */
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
        // The flipper's displayed child index serves as the step number, so the check always
        // matches the visible page.
        PostListingActivity.getNextButton(activity).setEnabled(
                PostListingActivity.checkStepValid(activity, PostListingActivity.getFlipper(activity).getDisplayedChild()));
    }
}
