/*
 * Builds its screen in code: a TextView holding the policy string resource, padded 16dp on each
 * side, placed in a ScrollView so long text can scroll, and set as the activity's content.
 */
package com.smart.droid.tech.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.m2c.studio.game.DensityUtil;
import com.m2c.studio.transparent.screen.dbzq.m.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.policy_text);
        int padding = DensityUtil.dp2px(this, 16);
        policy.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}
