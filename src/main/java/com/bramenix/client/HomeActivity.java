package com.bramenix.client;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import unnamed.ActivityKind;
import unnamed.HomeTabChangeListener;
import unnamed.RunnableFactory;

/**
 * Main screen: one tab per ActivityKind, added in enum order so that the open_tab_intent extra
 * (an ordinal) names a tab. The Post tab shows nothing; selecting it opens the posting flow.
 */
public class HomeActivity extends TabActivity implements TabHost.TabContentFactory {

    /** Request code of the posting flow. */
    private static final int REQUEST_POST_LISTING = 1;

    /** Result codes of the posting flow. */
    private static final int RESULT_BROWSE = 4, RESULT_LOGOUT = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_home);

        final TabHost tabHost = getTabHost();
        // Set before the tabs are added, so the first tab already gets its tab bar background.
        tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
        // Each tab's tag is the kind's toString(); selectTab finds tabs by that same text.
        tabHost.addTab(tabHost.newTabSpec(ActivityKind.Activity.toString())
                .setIndicator(getText(R.string.home_tab_activity))
                .setContent(new Intent(this, MyActivity.class)));
        // This tab's content comes from createTabContent.
        tabHost.addTab(tabHost.newTabSpec(ActivityKind.Post.toString())
                .setIndicator(getText(R.string.home_tab_post)).setContent(this));
        tabHost.addTab(tabHost.newTabSpec(ActivityKind.Browse.toString())
                .setIndicator(getText(R.string.home_tab_browse))
                .setContent(new Intent(this, BrowseActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(ActivityKind.Profile.toString())
                .setIndicator(getText(R.string.home_tab_profile))
                .setContent(new Intent(this, MyProfileActivity.class)));

        // Started without the extra, the Activity tab opens.
        selectTab(ActivityKind.forOrdinal(getIntent().getIntExtra(
                getString(R.string.open_tab_intent), ActivityKind.Activity.ordinal())));
    }

    /** Content of the Post tab, which is never looked at. */
    @Override
    public View createTabContent(String tag) {
        return new View(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The posting flow returns 4 for browse and 5 for logout; anything else leaves the Post
        // tab for the Activity tab.
        if (requestCode == REQUEST_POST_LISTING) {
            // Browse and logout are matched here. Cancel and any other code go to the Activity
            // tab, so the empty Post tab is never left showing.
            if (resultCode == RESULT_BROWSE) {
                selectTab(ActivityKind.Browse);
            } else if (resultCode == RESULT_LOGOUT) {
                RunnableFactory.createRunnable(this).run();
            } else {
                selectTab(ActivityKind.Activity);
            }
        }
    }

    /** Shows the tab of the given kind. */
    public void selectTab(ActivityKind kind) {
        // Works only while tags equal kind.toString(), as set in onCreate.
        getTabHost().setCurrentTabByTag(kind.toString());
    }

    public static void startPostListing(HomeActivity activity) {
        // Request code 1 is what onActivityResult checks to handle the posting flow's result.
        activity.startActivityForResult(new Intent(activity, PostListingActivity.class),
                REQUEST_POST_LISTING);
    }
}
