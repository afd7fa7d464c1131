/*
 * Runs a permission request assembled by chained setters: permission, onGranted and onDenied store
 * their inputs, and start either calls the granted action at once or attaches a ResultFragment and
 * asks the system through it. The fragment's callback removes the fragment and passes the grant
 * results to onResult, which splits them into granted and denied. Instances come from
 * requestFactory, which can be replaced, and the request object holds its state from start until
 * the answer arrives.
 */
package com.m2c.studio.game;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the system for permissions: granted ones go to onGranted at once; otherwise the answer
 * comes back through a headless fragment, onGranted when all were granted, else onDenied with the
 * denied names.
 */
public final class RuntimeRequest {
    /**
     * Tag used when the headless fragment is added to the activity's fragment manager.
     */
    private static final String RESULT_FRAGMENT_TAG = "com.m2c.studio.game.RuntimeRequest.result";

    /**
     * Not assigned in this class; loadManifestPermissions returns its list without storing it
     * here.
     */
    public static List<String> manifestPermissions;

    public interface RequestFactory {
        RuntimeRequest create(PermissionSource source);
    }

    /**
     * Public and mutable, so another factory can be put in place; the default only calls the
     * package-private constructor.
     */
    public static RequestFactory requestFactory = new RequestFactory() {
        @Override
        public RuntimeRequest create(PermissionSource source) {
            return new RuntimeRequest(source);
        }
    };

    public final PermissionSource source;
    /**
     * These three fields are set by the builder methods and read both in start and later in
     * onResult, so they must be set before start is called.
     */
    private String[] permissions;
    private PermissionAction grantedAction;
    private PermissionAction deniedAction;

    RuntimeRequest(PermissionSource source) {
        this.source = source;
    }

    /**
     * The permissions the manifest requests; empty when they cannot be read.
     */
    public static List<String> loadManifestPermissions(Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions; it is null when the manifest requests
            // none, and that case falls through to the empty list.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // Arrays.asList gives a fixed-size view of the array: set works, while add and
                // remove throw.
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached both when no permissions are requested and when the package lookup fails; this
        // list can be added to.
        return new ArrayList<>();
    }

    public RuntimeRequest permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public RuntimeRequest onGranted(PermissionAction action) {
        grantedAction = action;
        return this;
    }

    public RuntimeRequest onDenied(PermissionAction action) {
        deniedAction = action;
        return this;
    }

    public void start() {
        // When every permission is already held, no fragment is created and the granted action
        // receives the full list synchronously.
        if (PermissionHelper.hasPermissions(source.getContext(), permissions)) {
            grantedAction.onAction(Arrays.asList(permissions));
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.request = this;
        // commitNow attaches the fragment synchronously, so it is already added when
        // requestPermissions is called on it on the next line.
        source.activity.getFragmentManager().beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitNow();
        // Request code 1 is fixed; ResultFragment does not look at the code it receives.
        fragment.requestPermissions(permissions, 1);
    }

    /**
     * A permission without a result (the request was interrupted) counts as denied.
     */
    void onResult(int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Walks the requested array, not the result array, so a shorter result counts as denied:
        // permissions {A, B} with grantResults {GRANTED} gives denied = [B].
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            // On full success the granted action gets every requested name, not the result array.
            grantedAction.onAction(Arrays.asList(permissions));
        } else {
            deniedAction.onAction(denied);
        }
    }

    /**
     * Receives the system's answer for the request, then removes itself.
     */
    public static final class ResultFragment extends Fragment {
        RuntimeRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before reporting; commitAllowingStateLoss lets the
            // removal proceed even after the activity's state has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // request is a plain field that start sets; a fragment instance created any other way
            // has it null, and the result is then dropped.
            if (request != null) {
                request.onResult(grantResults);
            }
        }
    }
}
