package unnamed;

import android.view.View;

public interface ActionItem {
    /**
     * The icon id is a drawable resource shown for the item; onClick receives the view that
     * contains it.
     */
    abstract void onClick(View containingView);
    abstract int  getIconId();
}
