/*
 * When clicked while the device is online, opens the terms of service page in the in-app web view
 * and turns the link black. When offline, it shows the no-connection dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramenix.client.LoginActivity;
import com.bramenix.client.R;
import com.bramenix.client.WebViewActivity;

public class TermsLinkListener implements View.OnClickListener {
    final LoginActivity activity;

    public TermsLinkListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isOnline(activity)) {
            Intent intent = new Intent();

            intent.setClass(activity, WebViewActivity.class);
            intent.setData(Uri.parse("http://marketplace.example/terms_of_service"));
            activity.startActivity(intent);

            // The link is recolored only on the online path; when offline it keeps its current
            // color.
            LoginActivity.getTermsLink(activity).setTextColor(activity.getResources().getColor(R.color.black));
        }
        else
            LoginActivity.getDialogs(activity).createNoConnectionDetectedDialog().show();
    }
}
