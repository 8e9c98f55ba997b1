// Stand-in for the markupartist android-actionbar widget's ActionBar: a title and a row of action
// buttons, built in code, with the library's names for the members that the app calls.
package com.markupartist.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    private final TextView title;
    private final LinearLayout actions;

    public ActionBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        if (getBackground() == null) {
            setBackgroundColor(0xFF303030);
        }
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(16, 0, 16, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actions = new LinearLayout(context);
        actions.setOrientation(HORIZONTAL);
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the title. */
    public void setTitle(final int resId) {
        title.setText(resId);
    }

    /** Appends an action button; a click on it, while enabled, performs the action. */
    public void addAction(final Action action) {
        final ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.getDrawable());
        button.setBackground(null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (view.isEnabled()) {
                    action.performAction(view);
                }
            }
        });
        actions.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Removes every action. */
    public void removeAllActions() {
        actions.removeAllViews();
    }

    /** Returns the number of actions. */
    public int getActionCount() {
        return actions.getChildCount();
    }

    /** Removes the action at the index. */
    public void removeActionAt(final int index) {
        actions.removeViewAt(index);
    }

    /** Returns the action's view (an ImageButton) at the index; index 0 is the first added. */
    public View getActionView(final int index) {
        return actions.getChildAt(index);
    }

    /** An action of the bar: its icon, and what a click on it does. */
    public interface Action {
        int getDrawable();

        void performAction(View view);
    }

    /** An action whose icon is the drawable given at construction. */
    public abstract static class AbstractAction implements Action {
        private final int drawable;

        public AbstractAction(final int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }
    }
}
