/*
 * Lets the user pick a horizontal (1) or vertical (0) direction, saves it in the default
 * SharedPreferences under "DIRECTION", and sends it back to the caller once overlay permission is
 * available. onCreate reads the saved value, checks the matching radio, creates the shared editor,
 * and then clicks that radio so the value is written again. The show button either returns the
 * direction right away, or shows a dialog that opens the overlay settings screen and sets
 * pendingPermissionCheck. onResume clears that flag and returns the direction if permission has
 * since been granted.
 */
package com.m2c.studio.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.m2c.studio.transparent.screen.dbzq.m.R;

public class FishScreenActivity extends BaseActivity {
    private ImageButton backButton;
    private Button showFishButton;

    /*
    1: horizontal
    0: vertical
     */
    private SharedPreferences preferences;
    RadioButton verticalRadio;
    RadioButton horizontalRadio;


    /**
     * Shared by both radio listeners and assigned only near the end of onCreate, so a radio click
     * before that point would have no editor to write through.
     */
    SharedPreferences.Editor editor;
    /**
     * Set just before the overlay settings screen is opened; onResume checks it and clears it, so
     * the check runs once per trip to settings.
     */
    boolean pendingPermissionCheck = false;
    /**
     * Mirrors the value stored under DIRECTION and is the value returnDirection puts into the
     * result; it starts at 0 until onCreate sets it.
     */
    int direction;

    final void returnDirection() {
        // Return the chosen direction
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Direction", direction);
        // The result code is 1, not RESULT_OK (which is -1), so the caller has to compare against
        // 1 to see a chosen direction.
        setResult(1, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fishscreen);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Init back button
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same path as the system back key.
                onBackPressed();
            }
        });

        horizontalRadio = findViewById(R.id.radio_horizontal);
        horizontalRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each radio saves its own value and unchecks the other one itself, which is what
                // keeps the pair exclusive.
                editor.putInt("DIRECTION", 1);
                editor.apply();

                direction = 1;
                verticalRadio.setChecked(false);
            }
        });
        verticalRadio = findViewById(R.id.radio_vertical);
        verticalRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editor.putInt("DIRECTION", 0);
                editor.apply();

                direction = 0;
                horizontalRadio.setChecked(false);
            }
        });

        // Read last direction state
        int ori = preferences.getInt("DIRECTION", 1);
        // A first launch has nothing stored, so the default of 1 selects horizontal; a stored
        // value other than 0 or 1 matches neither branch and leaves direction at 0, so the later
        // performClick selects vertical and overwrites the stored value with 0.
        if (ori == 1) {
            horizontalRadio.setChecked(true);
            verticalRadio.setChecked(false);

            direction = 1;
        } else if (ori == 0) {
            horizontalRadio.setChecked(false);
            verticalRadio.setChecked(true);

            direction = 0;
        }

        horizontalRadio.invalidate();
        verticalRadio.invalidate();

        // Show Fish Button
        showFishButton = findViewById(R.id.btnShowFish);
        showFishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With permission already granted, the direction goes straight back to the caller;
                // otherwise the user is asked to grant it first.
                if (OverlayPermissions.canDrawOverlays(FishScreenActivity.this)) {
                    returnDirection();
                } else {
                    new Dialog.DialogBuilder(FishScreenActivity.this).setMessage(
                            getString(R.string.request_draw_over_permission)
                                    + "\r\n App: "
                                    + getResources().getString(R.string.app_name))
                            .hideCancel()
                            .showConfirm()
                            .setOnConfirm(new Dialog.DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, DialogAction dialogAction) {
                                    // Set before leaving for settings, so that coming back through
                                    // onResume triggers the permission check again.
                                    pendingPermissionCheck = true;
                                    final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }
                            }).show();
                }
            }
        });

        // Must come before performClick, which writes through editor.
        editor = preferences.edit();
        // Clicks the radio of the direction read above, which stores it again and clears the other
        // radio.
        (direction == 1 ? horizontalRadio : verticalRadio).performClick();

        Typeface customFont = Typeface.createFromAsset(getAssets(), "font.otf");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(customFont);

        TextView tvTips = findViewById(R.id.tvTips);
        tvTips.setTypeface(customFont);

        TextView tvOrientation = findViewById(R.id.tvOrientation);
        tvOrientation.setTypeface(customFont);

        showFishButton.setTypeface(customFont);

        //// Resize background main theme
        LinearLayout bg = findViewById(R.id.main);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bg.getLayoutParams();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // The background takes seven eighths of the display height in integer math; for example, a
        // display 1920 px tall gives 7 * 1920 / 8 = 1680.
        params.height = 7 * size.y / 8;

        // Loads a medium-rectangle banner using the shared banner id list.
        AdsHelper.loadBanner(this, AppConstants.bannerIds,
                AdSize.MEDIUM_RECTANGLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If permission is still missing, the flag stays cleared and the activity remains open;
        // the user has to press the show button again.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false;
            if (OverlayPermissions.canDrawOverlays(FishScreenActivity.this)) {
                returnDirection();
            }
        }
    }
}
