/*
 * Plays the video at the intent's data URI and finishes when playback completes. Touches go to
 * VideoTouchListener. Playback only starts in onResume, which also resumes it after a pause, since
 * onCreate only sets the source.
 */
package com.bramenix.client;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import unnamed.VideoTouchListener;

public class VideoPlaybackActivity extends Activity implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video);

        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(getIntent().getData());
        videoView.setOnCompletionListener(this);
        videoView.setOnTouchListener(new VideoTouchListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the video surface above the window, so the surface is not hidden behind the
        // activity's own content.
        videoView.setZOrderOnTop(true);
        videoView.start();
    }


    private VideoView videoView;
}
