/*
 * Any touch on the view ends video playback. Returning true consumes the event, so no other
 * handler receives it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.VideoPlaybackActivity;

public class VideoTouchListener implements View.OnTouchListener {
    final VideoPlaybackActivity activity;

    public VideoTouchListener(VideoPlaybackActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first event of a touch already finishes the activity, so a tap needs no release.
        activity.finish();
        return true;
    }
}
