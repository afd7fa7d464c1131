/*
 * Application class that hands the base context and creation to ShellGlobal, sets up ads, and
 * configures analytics. After the base class runs, it builds SdkInitParams, gives the SdkManager
 * singleton the application context, and, when an app key is present, copies the key, channel,
 * crash-reporting flag and mode into AnalyticsConfig. With an empty key, it logs an error and
 * skips the analytics setup.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.text.TextUtils;

import com.kuaiyouxi.gamepad.sdk.shell.ShellGlobal;

public class MyApp extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        ShellGlobal.gameAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        // Both flags and the ads are set before super.onCreate, so they are already in place when
        // the base class runs.
        BaseApplication.debug = true;
        BaseApplication.analyticsEnable = false;

        AdHelper.initAds(this, AppConstants.ADS_CONFIG, "YOUR_AD_APP_ID");

        super.onCreate();

        ShellGlobal.gameOnCreate(this);

        SdkLifecycle.SdkInitParams params = new SdkLifecycle.SdkInitParams(getApplicationContext(),
                "YOUR_APP_KEY", "SmartDroid");
        SdkManager manager = SdkManager.Holder.getInstance();
        if (params.context != null) {
            manager.context = params.context.getApplicationContext();
        }
        // Every analytics setting depends on a non-empty key; without one, only the error below is
        // logged.
        if (!TextUtils.isEmpty(params.appKey)) {
            AnalyticsConfig.setAppKey(params.context, params.appKey);
            // The channel is set only when it is non-empty; otherwise AnalyticsConfig keeps
            // whatever channel it already has.
            if (!TextUtils.isEmpty(params.channel)) {
                AnalyticsConfig.setChannel(params.channel);
            }
            AnalyticsConfig.crashReporting = params.crashReporting;
            Context context = manager.context;
            SdkLifecycle.Mode mode = params.mode;
            if (context != null) {
                manager.context = context.getApplicationContext();
            }
            if (mode != null) {
                // A null mode leaves the SDK type unset.
                AnalyticsConfig.setSdkType(manager.context, mode.value);
            }
            return;
        }
        LogWriter.error("the appkey is null!");
    }
}
