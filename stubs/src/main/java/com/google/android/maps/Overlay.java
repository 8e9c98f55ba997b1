// Stand-in for the Google Maps v1 add-on's Overlay: a layer a MapView draws and gives touches to.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public abstract class Overlay {
    public Overlay() {
    }

    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
    }

    /** Returns true when the event is consumed, which stops it reaching lower overlays and the map. */
    public boolean onTouchEvent(final MotionEvent e, final MapView mapView) {
        return false;
    }

    /** Draws the drawable, with its own bounds, offset to (x, y); nothing on the shadow pass. */
    protected static void drawAt(final Canvas canvas, final Drawable drawable, final int x, final int y,
            final boolean shadow) {
        // The real Overlay draws a slanted shadow of the drawable on this pass.
        if (!shadow) {
            canvas.save();
            canvas.translate(x, y);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
