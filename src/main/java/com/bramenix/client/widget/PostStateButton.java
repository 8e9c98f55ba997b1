/*
 * A button that adds one custom drawable state, chosen by its ViewState, to the normal Android
 * states so a selector drawable can style each state. setState stores the value and asks for a
 * drawable state refresh, which leads the framework back into onCreateDrawableState.
 */
package com.bramenix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.bramenix.client.R;

import unnamed.ViewState;

public class PostStateButton extends Button {
    private ViewState state;
    private final static int[] defaultStateAttrs = { R.attr.state_default };

    private final static int[] completedStateAttrs = { R.attr.state_completed };

    private final static int[] selectedStateAttrs = { R.attr.state_selected };

    private final static int[] highlightedStateAttrs = { R.attr.state_highlighted };

    public PostStateButton(Context context) {
        super(context);
    }

    public PostStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void resetState() {
        state = ViewState.Default;
    }

    public void setState(ViewState state) {
        this.state = state;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Extra slots are reserved beyond the caller's request so the custom attribute can be
        // merged in; at most one of the four arrays is added per call.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
        // The state stays null until setState is called, so the button falls back to Default.
        if (state == null) {
            resetState();
        }
        switch (state) {
            case Default:
                mergeDrawableStates(drawableState, defaultStateAttrs);
                break;
            case Completed:
                mergeDrawableStates(drawableState, completedStateAttrs);
                break;
            case Selected:
                mergeDrawableStates(drawableState, selectedStateAttrs);
                break;
            case Highlighted:
                mergeDrawableStates(drawableState, highlightedStateAttrs);
                break;
            default:
                break;
        }
        return drawableState;
    }
}
