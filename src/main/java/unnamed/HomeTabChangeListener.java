/*
 * Reacts to tab switches on the home screen. It marks the Activity tab for refresh when another
 * tab is chosen, starts posting a listing on the Post tab, and swaps the tab bar background.
 */
package unnamed;

import android.widget.TabHost;

import com.bramenix.client.HomeActivity;
import com.bramenix.client.MyActivity;
import com.bramenix.client.R;

public class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    final HomeActivity activity;

    public HomeTabChangeListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onTabChanged(String tabId) {
        // Any tab other than Activity sets the shared static flag; choosing Activity itself leaves
        // the flag as it was.
        if (!tabId.equals(ActivityKind.Activity.toString()))
            MyActivity.needsRefresh = true;

        if (tabId.equals(ActivityKind.Post.toString()))
            HomeActivity.startPostListing(activity);

        // Activity and Profile get the background with the middle line, and every other tab gets
        // the one without it.
        if (tabId.equals(ActivityKind.Activity.toString()) || tabId.equals(ActivityKind.Profile.toString()))
            activity.getTabWidget().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_bar_bg));
        else
            activity.getTabWidget().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_bar_no_middle_line_bg));
    }
}
