package com.m2c.studio.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The promoted apps, read from assets/apps.json, and the store pages they open.
 */
public final class AppStoreOpener {

    /**
     * A read or parse failure returns the apps parsed up to that point, possibly none. The result
     * is never null.
     */
    public static ArrayList<AppInfo> getApps(Activity activity) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        try {
            InputStream in = activity.getAssets().open("apps.json");
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            JSONArray array = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AppInfo app = new AppInfo();
                // A missing package, title or message key throws, and the list ends before that
                // entry.
                app.packageName = item.getString("package");
                app.title = item.getString("title");
                app.message = item.getString("message");
                apps.add(app);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }

    /**
     * The first listed app that is not installed, with the drawable named defaultIcon as its icon;
     * with every app installed, the ad shower is tried and null returned.
     */
    public static AppInfo pickApp(Activity activity, AdShower adShower, String defaultIcon) {
        for (AppInfo app : getApps(activity)) {
            if (!PackageChecker.isInstalled(activity, app.packageName)) {
                // Every returned app gets the same drawable, looked up by name in this app's own
                // package.
                int icon = activity.getResources().getIdentifier(defaultIcon, "drawable", activity.getPackageName());
                app.icon = BitmapFactory.decodeResource(activity.getResources(), icon);
                return app;
            }
        }
        adShower.show();
        return null;
    }

    /**
     * Opens the store app's page for the package, or the web page where no store app is there.
     */
    public static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Same intent and flags, with only the data swapped to the web URL.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }
}
