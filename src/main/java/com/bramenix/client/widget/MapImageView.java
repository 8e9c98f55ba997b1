/*
 * Shows a static map image for a location and can draw a marker over its center. A caller first
 * stores a request through prepareTask or setMapRequest. The first layout pass with a non-zero
 * size writes that size into the request and hands it to a new MapImageLoadTask, and the started
 * flag keeps that from happening more than once per view.
 */
package com.bramenix.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MapImageLoadTask;
import unnamed.StaticMapRequest;

public class MapImageView extends ImageView {

    private StaticMapRequest mapRequest = null;
    private final AtomicBoolean started = new AtomicBoolean(false);
    private Drawable centerDrawable;

    public MapImageView(Context context) {
        super(context);
    }

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterDrawable(Drawable drawable) {
        this.centerDrawable = drawable;
    }

    public static StaticMapRequest setMapRequest(MapImageView mapImageView, StaticMapRequest mapRequest) {
        mapImageView.mapRequest = mapRequest;
        return mapRequest;
    }

    public void prepareTask(Location location, int zoom) {
        if (!started.get()) {
            // The request is built with a zero size because the view's size is not known yet, and
            // onLayout fills it in; once a load has started, later calls do nothing.
            mapRequest = new StaticMapRequest(0, 0, zoom, location);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerDrawable != null) {
            int x = (this.getWidth() - centerDrawable.getIntrinsicWidth()) / 2;
            // The marker's bottom edge, not its middle, sits on the vertical center: with height
            // 300 and a 50-pixel drawable, y is 100 and the bottom lands at 150.
            int y = this.getHeight() / 2 - centerDrawable.getIntrinsicHeight();
            centerDrawable.setBounds(x, y, x + centerDrawable.getIntrinsicWidth(), y + centerDrawable
                    .getIntrinsicHeight());
            centerDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (width != 0 && height != 0) {
            if (mapRequest != null && !started.get()) {
                started.set(true);
                StaticMapRequest.setWidth(mapRequest, width);
                StaticMapRequest.setHeight(mapRequest, height);
                new MapImageLoadTask(this).execute(mapRequest);
            }
        }
    }
}
