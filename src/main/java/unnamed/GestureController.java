/*
 * Holds the shared state for slide gestures on a view: the constructor registers a
 * SliderTouchListener on the view and builds a GestureDetector driven by a SwipeGestureListener,
 * each given this controller so they can reach its package-visible fields.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;

import java.util.Timer;

public class GestureController {

    private static final long FLING_DELAY_MS = 10;

    private static final long SCROLL_DELAY_MS = 10;

    private static final int SCROLL_THRESHOLD = -15;

    final View view, contentView;

    final Handler handler = new Handler();

    boolean scrolling;

    final SwipeGestureListener gestureListener;

    final GestureDetector gestureDetector;

    final SlideListener listener;

    Timer scrollTimer;

    public GestureController(View view, View contentView, SlideListener listener) {
        this.view = view;
        this.contentView = contentView;
        this.listener = listener;
        scrolling = false;
        // The touch listener is registered before gestureListener and gestureDetector are
        // assigned, so it must not use them until the constructor returns.
        view.setOnTouchListener(new SliderTouchListener(this));
        gestureListener = new SwipeGestureListener(this);
        gestureDetector = new GestureDetector(view.getContext(), gestureListener);
    }

    public void stopScrolling() {
        scrolling = false;
    }
}
