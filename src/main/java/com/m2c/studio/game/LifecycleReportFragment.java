/*
 * Headless fragment that an activity hosts under a fixed tag; it turns the fragment's own
 * lifecycle callbacks into LifecycleEvent values and passes them to the activity's registry.
 * attachTo adds at most one such fragment per activity. dispatch prefers a LifecycleProvider's
 * registry and otherwise uses a LifecycleActivity whose lifecycle is a LifecycleRegistry.
 * ON_CREATE is sent from onActivityCreated, so it arrives only after the activity itself is
 * created.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.m2c.studio.game.Lifecycle.LifecycleEvent;

public final class LifecycleReportFragment extends Fragment {

    interface LifecycleCallback {
    }

    private static final String REPORT_FRAGMENT_TAG = "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag";

    /**
     * Looking the fragment up by tag first means repeated calls for the same activity add only one
     * fragment.
     */
    public static void attachTo(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(REPORT_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifecycleReportFragment();
            manager.beginTransaction().add(fragment, REPORT_FRAGMENT_TAG).commit();

            // Running the transaction right away attaches the fragment now, so it receives the
            // callbacks that follow instead of joining late.
            manager.executePendingTransactions();
        }
    }

    private LifecycleCallback callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatch(LifecycleEvent.ON_CREATE);
    }

    /**
     * Activities that are neither a LifecycleProvider nor a LifecycleActivity backed by a
     * LifecycleRegistry receive no event.
     */
    private void dispatch(LifecycleEvent event) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleProvider) {
            ((LifecycleProvider) activity).getRegistry().handleLifecycleEvent(event);
            return;
        }

        if (activity instanceof LifecycleActivity) {
            LifecycleActivity lifecycleActivity = (LifecycleActivity) activity;
            Lifecycle lifecycle = lifecycleActivity.getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(LifecycleEvent.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(LifecycleEvent.ON_DESTROY);
        // The shown code only clears callback here and never assigns it.
        callback = null;
    }
}
