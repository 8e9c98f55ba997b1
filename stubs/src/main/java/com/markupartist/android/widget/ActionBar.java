// Stand-in for the markupartist android-actionbar widget's ActionBar: a title and a row of action
// buttons, built in code. The one-letter names are the ones the app calls.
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

import unnamed.ActionItem;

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
    public void b(final int resId) {
        title.setText(resId);
    }

    /** Appends an action button; a click on it, while enabled, goes to the item. */
    public void b(final ActionItem item) {
        final ImageButton button = new ImageButton(getContext());
        button.setImageResource(item.getIconId());
        button.setBackground(null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (view.isEnabled()) {
                    item.onClick(view);
                }
            }
        });
        actions.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Removes every action. */
    public void c() {
        actions.removeAllViews();
    }

    /** Returns the number of actions. */
    public int d() {
        return actions.getChildCount();
    }

    /** Removes the action at the index. */
    public void d(final int index) {
        actions.removeViewAt(index);
    }

    /** Returns the action's view (an ImageButton) at the index; index 0 is the first added. */
    public View e(final int index) {
        return actions.getChildAt(index);
    }
}
