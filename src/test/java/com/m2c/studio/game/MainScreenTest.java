/*
 * Drives MainActivity under Robolectric: first-run policy panel, loading delay, promo dialog,
 * voice button and exit dialog. The promo dialog picks an app to show based on what is installed.
 * The package-level helpers launch, goOffline, install, startedUri and logged are also called from
 * TransparentScreenTest. They work on Robolectric's shared package manager, started-activity queue
 * and log, so the order of calls within a test matters: packages are installed and the network is
 * switched off before the screen is launched.
 */
package com.m2c.studio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m2c.studio.transparent.screen.dbzq.m.R;
import com.smart.droid.tech.ui.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static MainActivity launch() {
        // setup creates, starts and resumes the activity before it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the connectivity manager reports no connection. Tests call
        // this before launch so the activity sees it from the start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Installs a package with a launcher activity. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The launcher activity is named packageName plus ".Main". A launch intent for
        // "com.voice.changer.effect" therefore resolves to "com.voice.changer.effect.Main", which
        // startedUri returns.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // addIntentFilterForActivity declares a checked exception, which is turned into a test
            // failure.
            throw new AssertionError(e);
        }
    }

    static String startedUri() {
        // Removes the next started intent from the queue, so each call sees a later start. It
        // returns the data URI when there is one, otherwise the target class name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getData() != null ? intent.getData().toString() : intent.getComponent().getClassName();
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches by substring against every log entry under the tag.
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherIntentOpensMainScreenWithItsButtons() {
        // The package manager's own launch intent is used, so the test confirms that MainActivity
        // is the declared launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.trans_screen).isShown());
        assertTrue(activity.findViewById(R.id.fish_screen).isShown());
    }

    @Test
    public void appStartInitialisesAdsShellAndAnalytics() {
        // No activity is started here. These entries come from the application start that
        // Robolectric performs before each test, including MyApp's attachBaseContext and onCreate.
        assertTrue(logged("MobileAds", "initialized for ca-app-pub"));
        assertTrue(logged("ShellGlobal", "attachBaseContext " + MyApp.class.getName()));
        assertTrue(logged("ShellGlobal", "onCreate " + MyApp.class.getName()));
        assertTrue(AnalyticsConfig.logEnabled);
        assertFalse(AnalyticsConfig.reportEnabled);
        assertEquals("YOUR_APP_KEY", AnalyticsConfig.getAppKey(app));
        assertEquals("SmartDroid", AnalyticsConfig.appChannel);
        assertTrue(AnalyticsConfig.crashReporting);
        assertEquals(ModeType.VALUE_ONE, AnalyticsConfig.getSdkType(app));
        // init must run before PreferenceStore.getAppKey, which takes no context.
        PreferenceStore.init(app);
        assertEquals("YOUR_APP_KEY", PreferenceStore.getAppKey());
    }

    @Test
    public void firstLaunchPolicyLinkOpensPolicyAndStartShowsLoading() {
        MainActivity activity = launch();
        View policy = activity.findViewById(R.id.lyPolicy);
        assertTrue(policy.isShown());
        TextView content = activity.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The policy text must carry exactly one clickable span, covering precisely the
        // policy_click string and drawn underlined.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        String link = app.getString(R.string.policy_click);
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        assertTrue(paint.isUnderlineText());
        spans[0].onClick(content);
        // The intent has no data, so startedUri yields the class name of PrivacyPolicy.
        assertEquals(PrivacyPolicy.class.getName(), startedUri());
        PrivacyPolicy policyScreen = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The screen's content view holds a group whose first child is the TextView showing
        // policy_text.
        View policyText = ((ViewGroup) policyScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.policy_text), ((TextView) ((ViewGroup) policyText).getChildAt(0)).getText().toString());

        // Start hides the policy panel, shows loading and records that the first launch is done.
        activity.findViewById(R.id.tvStart).performClick();
        assertFalse(policy.isShown());
        assertTrue(activity.findViewById(R.id.lyLoading).isShown());
        assertFalse(AppLauncher.isFirstLaunch(activity));
        // After 5 seconds loading is gone. On this first launch no promo dialog follows.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.lyLoading).isShown());
        assertNull(ShadowDialog.getLatestDialog());
        // A fresh launch reads the stored first-launch flag, so the policy panel stays hidden.
        assertFalse(launch().findViewById(R.id.lyPolicy).isShown());
    }

    @Test
    public void laterLaunchOnlineShowsLoadingThenPromo() {
        // Marking the first launch done makes the screen skip the policy and show loading at once.
        // Five seconds later the promo dialog appears, offering Voice Changer while nothing is
        // installed.
        AppLauncher.setFirstLaunchDone(app);
        MainActivity activity = launch();
        assertTrue(activity.findViewById(R.id.lyLoading).isShown());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.lyLoading).isShown());
        android.app.Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Voice Changer", ((TextView) promo.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void laterLaunchOfflineShowsNoLoadingAndNoPromo() {
        AppLauncher.setFirstLaunchDone(app);
        goOffline();
        MainActivity activity = launch();
        // Offline, neither the loading panel nor a promo dialog appears, even after the same
        // 5-second wait.
        assertFalse(activity.findViewById(R.id.lyLoading).isShown());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promoDialogShowsPickedAppOpensItAndLogsEvents() {
        // With com.voice.changer.effect installed, the promo picks Flashlight instead. Show and
        // open events are logged with the picked package.
        install("com.voice.changer.effect");
        MainActivity activity = launch();
        AdHelper.showPromo(activity);
        android.app.Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Flashlight", ((TextView) promo.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A bright torch in one tap.", ((TextView) promo.findViewById(R.id.tv_msg)).getText().toString());
        assertNotNull(((android.widget.ImageView) promo.findViewById(R.id.iv_pkg)).getDrawable());
        assertTrue(logged("EventLogger", "new_in new_show com.example.promo.flashlight"));
        promo.findViewById(R.id.tv_install).performClick();
        assertFalse(promo.isShowing());
        // Install dismisses the dialog and opens the store page for the picked package.
        assertEquals("market://details?id=com.example.promo.flashlight", startedUri());
        assertTrue(logged("EventLogger", "new_in new_open com.example.promo.flashlight"));
    }

    @Test
    public void promoCloseAppearsAfterASecondAndCancelDismisses() {
        MainActivity activity = launch();
        AdHelper.showPromo(activity);
        android.app.Dialog promo = ShadowDialog.getLatestDialog();
        View close = promo.findViewById(R.id.iv_close);
        // The close icon stays hidden until a second of main-looper time has passed.
        assertFalse(close.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(close.isShown());
        close.performClick();
        assertFalse(promo.isShowing());
        // With nothing installed, the cancel event names com.voice.changer.effect, the package
        // this dialog showed.
        assertTrue(logged("EventLogger", "new_in new_cancel com.voice.changer.effect"));

        AdHelper.showPromo(activity);
        android.app.Dialog second = ShadowDialog.getLatestDialog();
        // A dialog cancelled directly, not through the close icon, is dismissed as well.
        second.cancel();
        assertFalse(second.isShowing());
    }

    @Test
    public void promoWithEveryListedAppInstalledShowsNoDialog() {
        MainActivity activity = launch();
        List<AppInfo> apps = AdHelper.loadItems(activity);
        // loadItems lists three apps. Once all of them are installed there is nothing to promote,
        // so showPromo shows no dialog.
        assertEquals(3, apps.size());
        for (AppInfo appInfo : apps) {
            install(appInfo.packageName);
        }
        AdHelper.showPromo(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void voiceButtonLaunchesInstalledAppElseOpensStorePage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.toVoice).performClick();
        // The voice app is missing at first, so the button opens its store page. After install,
        // the same tap starts its launcher activity.
        assertEquals("market://details?id=com.voice.changer.effect", startedUri());
        install("com.voice.changer.effect");
        activity.findViewById(R.id.toVoice).performClick();
        assertEquals("com.voice.changer.effect.Main", startedUri());
    }

    @Test
    public void backShowsExitDialogThatExitsOrStays() {
        MainActivity activity = launch();
        activity.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Negative dismisses the exit dialog and leaves the activity running. On the next back
        // press, positive finishes it.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
