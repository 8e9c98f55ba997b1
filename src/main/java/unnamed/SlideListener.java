package unnamed;

import android.view.View;

/**
 * Called by GestureController once the slider knob reaches the end of its track.
 */
public interface SlideListener {
    /**
     * Called once per completed slide, with the slider's view.
     */
    void onSwipe(View slider);
}
