/*
 * Shows the welcome screen with three buttons: post a new listing, browse listings, and start the
 * intro video. Each button is given its own click listener, which receives this activity.
 */
package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import unnamed.BrowseChoiceListener;
import unnamed.PostListingChoiceListener;
import unnamed.IntroVideoListener;

public class WelcomeActivity extends Activity {

    /**
     * Public constants for the two choices, available to other classes.
     */
    public static final int OPTION_POST_LISTING = 1;
    public static final int OPTION_BROWSE_LISTINGS = 2;

    private void initButtons() {
        final Button postNewListingButton = (Button) findViewById(R.id.btn_welcome_post_new_listing);
        postNewListingButton.setOnClickListener(new PostListingChoiceListener(this));

        final Button browseListingsButton = (Button) findViewById(R.id.btn_welcome_browse_listings);
        browseListingsButton.setOnClickListener(new BrowseChoiceListener(this));

        final Button startVideoButton = (Button) findViewById(R.id.btn_welcome_start_video);
        startVideoButton.setOnClickListener(new IntroVideoListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_welcome);

        initButtons();
    }

}
