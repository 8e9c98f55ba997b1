package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontApplier {
    private static final String regularFontPath = "fonts/MyriadPro-Regular.ttf";
    private static final String boldFontPath = "fonts/MyriadPro-Bold.ttf";
    
    private FontApplier() {
        
    }
    
    /**
     * Replaces the typeface of every TextView under the group, recursing into nested groups, with
     * bold kept as bold.
     */
    public static void applyFonts(AssetManager assetmanager, ViewGroup viewgroup) {
        // Each typeface is loaded from assets at most once per call, and only when a matching view
        // is found.
        Typeface typeface = null;
        Typeface typeface1 = null;
        int i = 0;
        do {
            // An empty group returns at once without loading any font.
            if (i >= viewgroup.getChildCount())
                return;
            View view = viewgroup.getChildAt(i);
            if (view instanceof TextView) {
                Typeface typeface2 = ((TextView) view).getTypeface();
                Typeface typeface3;
                // A view with no typeface counts as regular.
                if (typeface2 != null && typeface2.isBold()) {
                    if (typeface == null)
                        typeface = Typeface.createFromAsset(assetmanager, "fonts/MyriadPro-Bold.ttf");
                    typeface3 = typeface;
                } else {
                    if (typeface1 == null)
                        typeface1 = Typeface.createFromAsset(assetmanager, "fonts/MyriadPro-Regular.ttf");
                    typeface3 = typeface1;
                }
                ((TextView) view).setTypeface(typeface3);
            } else if (view instanceof ViewGroup) {
                applyFonts(assetmanager, (ViewGroup) view);
            }
            i++;
        } while (true);
    }
}
