/*
 * Walks a view tree and gives each TextView a Myriad Pro typeface loaded from the app's assets.
 * The bold file is used when the view's current typeface is bold, and the regular file otherwise.
 * Nested ViewGroups are handled by a recursive call.
 */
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
    
    public static void applyFonts(AssetManager assets, ViewGroup group) {
        // Each typeface is loaded at most once per call, on first need; every recursive call
        // starts with its own nulls and may load the files again.
        Typeface boldTypeface = null;
        Typeface regularTypeface = null;
        int i = 0;
        do {
            // The loop ends only through this return, so a group with zero children returns at
            // once.
            if (i >= group.getChildCount())
                return;
            View view = group.getChildAt(i);
            // Subclasses of TextView such as Button match here and get a font too.
            if (view instanceof TextView) {
                Typeface currentTypeface = ((TextView) view).getTypeface();
                Typeface chosenTypeface;
                // A view with no typeface set counts as regular.
                if (currentTypeface != null && currentTypeface.isBold()) {
                    if (boldTypeface == null)
                        boldTypeface = Typeface.createFromAsset(assets, boldFontPath);
                    chosenTypeface = boldTypeface;
                } else {
                    if (regularTypeface == null)
                        regularTypeface = Typeface.createFromAsset(assets, regularFontPath);
                    chosenTypeface = regularTypeface;
                }
                ((TextView) view).setTypeface(chosenTypeface);
            } else if (view instanceof ViewGroup) {
                applyFonts(assets, (ViewGroup) view);
            }
            i++;
        } while (true);
    }
}
