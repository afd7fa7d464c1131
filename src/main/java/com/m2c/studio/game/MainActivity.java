/*
 * Runs the app's main screen, which offers two paths that both end in performPendingAction. The
 * transparent-screen button may first show a rating dialog, then asks for camera permission if
 * needed, shows an interstitial ad and opens the live wallpaper picker. The fish-screen button
 * shows the ad and then starts FishScreenActivity for a result, which can start FishService and
 * close this screen. pendingAction is the shared state: it is set before the ad is shown and read
 * when the ad closes, or at once when no ad is loaded. onCreate loads the ads and shows either the
 * first-launch policy panel or a timed loading overlay.
 */
package com.m2c.studio.game;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.m2c.studio.transparent.screen.dbzq.m.R;
import com.smart.droid.tech.ui.PrivacyPolicy;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

	/**
	 * Codes stored in pendingAction: performPendingAction maps 1 to opening the live wallpaper
	 * picker and 2 to starting FishScreenActivity. Being final and set from literals, they are
	 * constants and can serve as switch case labels.
	 */
	public final int actionPermission = 1;
	public final int actionFishScreen = 2;
	/**
	 * -1 means nothing has been chosen yet, and performPendingAction ignores it.
	 */
	public int pendingAction = -1;

	/**
	 * Fetched lazily on the first onResume and reused after that.
	 */
	private NotificationManager notificationManager;

	/**
	 * Assigned only by the onAdLoaded callback in onCreate. While it is null or not loaded,
	 * showInterstitialAd runs the pending action immediately instead of showing an ad.
	 */
	InterstitialAd interstitialAd;

	/**
	 * When online, shows the loading overlay for 5 * 1000 = 5000 ms, then hides it and, if showAd
	 * is set, shows a promo. When offline, nothing is posted: the overlay keeps its current
	 * visibility and no promo appears.
	 */
	final void showLoading(final boolean showAd) {

		final LinearLayout loadingLayout = findViewById(R.id.lyLoading);
		if (NetworkUtils.isOnline(this)) {
			loadingLayout.setVisibility(View.VISIBLE);

			// new Handler() binds to the calling thread's looper, so callers must be on a looper
			// thread; both callers here run on the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The delayed task can fire after the user has left, so views and the promo
					// are skipped once the activity is finishing.
					if (!isFinishing()) {
						loadingLayout.setVisibility(View.GONE);
						if (showAd) {
							AdHelper.showPromo(MainActivity.this);
						}
					}
				}
			}, 5 * 1000);
		}
	}

	private void requestCameraPermission() {
		// If the camera group is already granted, the explanation dialog is skipped and the flow
		// goes straight to the ad and then the live wallpaper.
		if (PermissionHelper.hasPermissions(this, PermissionConstants.Group.CAMERA)) {
			pendingAction = actionPermission;
			showInterstitialAd();
			return;
		}

		new Dialog.DialogBuilder(this)
			.content(getString(R.string.request_camera_permission))
			.positiveButton()
			.negativeButton()
			.onPositive(new Dialog.DialogClickListener() {
				@Override
				public void onClick(Dialog dialog, DialogAction action) {
					RuntimeRequest runtimeRequest = PermissionHelper.with(MainActivity.this).runtime();
					String[] cameraPermissions = PermissionConstants.Group.CAMERA;

					// every requested permission must be declared in the manifest
					if (RuntimeRequest.manifestPermissions == null) {
						// The manifest's permission list is loaded once into a static field and
						// shared by every later request.
						RuntimeRequest.manifestPermissions = RuntimeRequest.loadManifestPermissions(runtimeRequest.source.getContext());
					}
					// An empty or null group is a programming error, so it throws rather than
					// being treated as a denial.
					if (cameraPermissions == null || cameraPermissions.length == 0) {
						throw new IllegalArgumentException("Please enter at least one permission.");
					}
					for (String permission : cameraPermissions) {
						if (!RuntimeRequest.manifestPermissions.contains(permission)) {
							throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml",
								permission));
						}
					}

					RuntimeRequest.requestFactory.create(runtimeRequest.source).permission(cameraPermissions)
						.onGranted(new PermissionAction() {
							@Override
							public void onAction(Object data) {
								// A grant follows the same path as the already-granted case above.
								pendingAction = actionPermission;
								showInterstitialAd();
							}
						})
						.onDenied(new PermissionAction() {
							@Override
							public void onAction(Object data) {

								// The denied callback delivers its data as the list of denied
								// permission strings.
								List<String> permissions = (List<String>) data;

								// The settings dialog appears only when hasAlwaysDeniedPermission
								// reports true. Any other denial returns silently, and nothing
								// else happens.
								if (PermissionHelper.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
									final Context context = MainActivity.this;

									// Collects one display name per permission group without
									// duplicates. For example, READ_CONTACTS plus GET_ACCOUNTS
									// yield a single contacts entry. Permissions not listed in the
									// switch add nothing.
									List<String> permissionGroupNames = new ArrayList<>();
									for (String permission : permissions) {
										String permissionName = null;
										switch (permission) {
											case android.Manifest.permission.READ_CALENDAR:
											case android.Manifest.permission.WRITE_CALENDAR:
												permissionName = context.getString(PermissionRes.string.permission_name_calendar);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.CAMERA:
												permissionName = context.getString(PermissionRes.string.permission_name_camera);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.READ_CONTACTS:
											case android.Manifest.permission.WRITE_CONTACTS:
											case android.Manifest.permission.GET_ACCOUNTS:
												permissionName = context.getString(PermissionRes.string.permission_name_contacts);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.ACCESS_FINE_LOCATION:
											case android.Manifest.permission.ACCESS_COARSE_LOCATION:
												permissionName = context.getString(PermissionRes.string.permission_name_location);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.RECORD_AUDIO:
												permissionName = context.getString(PermissionRes.string.permission_name_microphone);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.READ_PHONE_STATE:
											case android.Manifest.permission.CALL_PHONE:
											case android.Manifest.permission.READ_CALL_LOG:
											case android.Manifest.permission.WRITE_CALL_LOG:
											case android.Manifest.permission.USE_SIP:
											case android.Manifest.permission.PROCESS_OUTGOING_CALLS:
												permissionName = context.getString(PermissionRes.string.permission_name_phone);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.BODY_SENSORS:
												permissionName = context.getString(PermissionRes.string.permission_name_sensors);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.SEND_SMS:
											case android.Manifest.permission.RECEIVE_SMS:
											case android.Manifest.permission.READ_SMS:
											case android.Manifest.permission.RECEIVE_WAP_PUSH:
											case android.Manifest.permission.RECEIVE_MMS:
												permissionName = context.getString(PermissionRes.string.permission_name_sms);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
											case android.Manifest.permission.READ_EXTERNAL_STORAGE:
											case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
												permissionName = context.getString(PermissionRes.string.permission_name_storage);
												if (!permissionGroupNames.contains(permissionName)) {
													permissionGroupNames.add(permissionName);
												}
												break;
										}
									}

									String message = context.getString(R.string.message_permission_always_failed);

									// Not cancelable, so the user has to choose either settings or
									// cancel.
									new AlertDialog.Builder(context)
										.setCancelable(false)
										.setTitle(R.string.title_dialog)
										.setMessage(message)
										.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												RuntimeRequest settingRuntime = PermissionHelper.with(MainActivity.this).runtime();
												// Opens the app's system settings through
												// SettingRequest, with an empty callback.
												new SettingRequest(settingRuntime.source).callback(new SettingService.Callback() {
												}).start();
											}
										})
										.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {

											}
										})
										.show();
								}
							}
						})
						.start();

				}
			})
			.show();
	}

	private void showInterstitialAd() {
		// When an ad is shown, the pending action runs later from onAdClosed, set up in onCreate.
		// Otherwise it runs now, so either way the action runs.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			performPendingAction();
		}
	}

	private void openLiveWallpaper() {
		Intent intent = new Intent();
		// ICE_CREAM_SANDWICH_MR1 is API 15. From API 16 on, the intent names this app's
		// LiveWallpaper directly. Older versions get the generic chooser and a toast that names
		// this app.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			ComponentName componentName = new ComponentName(this,
				LiveWallpaper.class);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				componentName);
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(this,
				getResources().getString(R.string.choosetips)
					+ getApplicationInfo().loadLabel(getPackageManager()), Toast.LENGTH_LONG).show();
		}

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Intent chooserIntent = new Intent();
			chooserIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(this,
				getResources().getString(R.string.choosetips)
					+ getApplicationInfo().loadLabel(getPackageManager()), Toast.LENGTH_LONG).show();
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(
					this,
					"Please open live wallpaper chooser to change your background.",
					Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Handles the result of FishScreenActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			// 100 is the request code that performPendingAction uses for FishScreenActivity.
			case 100:
				// Stays 0 when no data comes back or the "Direction" extra is missing.
				int direction = 0;
				if(data != null) {
					direction = data.getIntExtra("Direction", 0);
				}
				// Result 1 starts FishService, passing the direction under the key "DIRECTION",
				// and finishes this activity. Result 2 does nothing, and 3 opens the live
				// wallpaper picker. Any other code, such as RESULT_CANCELED (0) or RESULT_OK (-1),
				// is ignored.
				switch (resultCode) {
					case 1:
						Intent fishIntent = new Intent(this, FishService.class);
						fishIntent.putExtra("DIRECTION", direction);
						startService(fishIntent);
						finish();
						break;
					case 2:
						break;
					case 3:
						openLiveWallpaper();
						break;
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// ExitHelper is a shared singleton. Its activity is reassigned on every press so that it
		// refers to this instance and not to an earlier, destroyed one.
		ExitHelper exitHelper = ExitHelper.getInstance();
		exitHelper.activity = this;
		exitHelper.exitDirectly = false;
		exitHelper.show();
	}

	/**
	 * Dispatches on the id of the clicked view.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.trans_screen:
				// Set before any dialog, so the wallpaper picker opens whether the path runs
				// through the rating dialog or straight to the permission request.
				pendingAction = actionPermission;
				if (!VotePrefs.isDonShown(this) && NetworkUtils.isOnline(this)) {

					final VotePrefs.VoteCallback voteCallback = new VotePrefs.VoteCallback() {
						@Override
						public void onConfirm() {
							requestCameraPermission();
						}
					};

					if (isFinishing() || VotePrefs.isDonShown(this)) {
						return;
					}
					if (!NetworkUtils.isOnline(this)) {
						return;
					}
					// Inflated with no parent because the dialog supplies the container through
					// customView.
					View contentView = LayoutInflater.from(this).inflate(RateRes.layout.dialog_rate, null);
					Dialog dialog = new Dialog.DialogBuilder(this)
						.plain()
						.customView(contentView)
						.show();
					TextView tvNo = contentView.findViewById(RateRes.id.tvNo);
					tvNo.setOnClickListener(new VoteConfirmListener(this, voteCallback, dialog));

					TextView tvYes = contentView.findViewById(RateRes.id.tvYes);
					tvYes.setOnClickListener(new VoteCancelListener(this, voteCallback, dialog));

					// The transparent window background lets only the custom layout's own drawing
					// show.
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				} else {
					requestCameraPermission();
				}
				break;
			case R.id.fish_screen:
				// The fish path needs no camera permission, so it goes straight to the ad.
				pendingAction = actionFishScreen;
				showInterstitialAd();
				break;
			case R.id.toVoice:
				// Launches another installed app by its package name.
				AppLauncher.openApp(this, "com.voice.changer.effect");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		Camera camera = null;
		try {
			// Camera.open() returns null when no back-facing camera exists and throws when the
			// camera is busy. The null check and the catch cover those cases, and a camera that is
			// obtained is released at once.
			camera = Camera.open();
		} catch (Exception e) {
			// camera unavailable, nothing to release
		}
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}

		Typeface myFont = Typeface.createFromAsset(getAssets(),
			"font.otf");

		Button btnTransScreen = findViewById(R.id.trans_screen);
		btnTransScreen.setTypeface(myFont);

		Button btnFishScreen = findViewById(R.id.fish_screen);
		btnFishScreen.setTypeface(myFont);
		LinearLayout lyMain = findViewById(R.id.main);

		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) lyMain.getLayoutParams();
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		// Sets the main layout to 7/8 of the display height using integer math. For example, 1920
		// px gives 1920 * 7 / 8 = 1680.
		lparams.height = size.y * 7 / 8;

		AdsHelper.loadBanner(this, AppConstants.bannerIds, AdSize.MEDIUM_RECTANGLE);

		// The listener stores the loaded ad for showInterstitialAd and runs the pending action
		// after the ad is dismissed.
		AdsHelper.loadInterstitial(this, AppConstants.interstitialIds, true, new InterstitialListener() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				MainActivity.this.interstitialAd = interstitialAd;
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				performPendingAction();
			}
		});

		ExitHelper exitHelper = ExitHelper.getInstance();
		AdIds exitIds = AppConstants.exitInterstitialIds;
		// A missing exit ad id set aborts onCreate with an exception.
		if (exitIds == null) {
			throw new NullPointerException("ids could not be null");
		}
		AdsHelper.loadInterstitial(this, exitIds, false, new ExitHelper.ExitAdListener(exitHelper));

		// On first launch, the policy panel is shown and the loading overlay is delayed until the
		// start tap, which also marks the launch as done. Later launches go straight to
		// showLoading(true) with the promo.
		if (AppLauncher.isFirstLaunch(this)) {
			final LinearLayout lyPolicy = findViewById(R.id.lyPolicy);
			TextView tvPolicyContent = findViewById(R.id.tvContent);

			String text = getString(R.string.policy_click);

			SpannableText valueSpannable = SpannableText
				.from(getString(R.string.policy_read, text));
			// The builder's ranges are replaced by a single range that covers the first occurrence
			// of the link text in the formatted sentence. For example, a 4-character text at index
			// 10 gives the range 10 to 14.
			valueSpannable.ranges.clear();
			int start = valueSpannable.toString().indexOf(text);
			TextRange clickableRange = TextRange.of(start, text.length() + start);
			valueSpannable.ranges.add(clickableRange);

			valueSpannable.underline();
			// The color is used while the link is pressed.
			valueSpannable.pressedColor = ContextCompat.getColor(valueSpannable.context,
				R.color.policy_underline_pressed);
			tvPolicyContent.setText(valueSpannable.build().onClick(
				tvPolicyContent, new OnSpanClickListener() {
					@Override
					public void onSpanClick() {
						Intent intent = new Intent(MainActivity.this,
							PrivacyPolicy.class);
						startActivity(intent);
					}
				}));

			// on start
			TextView tvStart = findViewById(R.id.tvStart);

			// Adds a visual press feedback to the start button.
			tvStart.setOnTouchListener(new PressEffectTouchListener());

			tvStart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lyPolicy.setVisibility(View.GONE);

					AppLauncher.setFirstLaunchDone(MainActivity.this);

					showLoading(false);
				}
			});

			lyPolicy.setVisibility(View.VISIBLE);
		} else {
			showLoading(true);
		}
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

		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}

		// Every resume clears notification 333 and stops FishService, which onActivityResult may
		// have started.
		notificationManager.cancel(333);
		stopService(new Intent(this, FishService.class));
	}

	/**
	 * Does nothing for -1 or any unknown value. pendingAction is not reset afterwards, so it keeps
	 * the last choice until a button sets it again.
	 */
	protected final void performPendingAction() {
		switch (pendingAction) {
			case actionPermission:
				openLiveWallpaper();
				break;
			case actionFishScreen:
				startActivityForResult(new Intent(this, FishScreenActivity.class),
					100);
				break;
		}
	}
}
