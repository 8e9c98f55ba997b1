/*
 * Shows the verified screen and hands its link and back buttons to listeners that receive this
 * activity.
 */
package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import unnamed.LinkClickListener;
import unnamed.FinishOnClickListener;

public class VerifiedActivity extends Activity {

    private void initViews() {
        linkButton = (Button) findViewById(R.id.btn_link);
        linkButton.setOnClickListener(new LinkClickListener(this));

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_verified);

        initViews();
    }

    /**
     * A public constant, so listener classes outside this class, such as the link listener, can
     * read it.
     */
    public static final String VERIFIED_URL = "http://app.example/verified";
    private Button linkButton;
    private Button backButton;
}
