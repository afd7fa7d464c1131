package com.m2c.studio.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the view while it is touched; the touch is not consumed, so the click still goes through.
 */
public final class PressEffectTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also restores full opacity, so the view never stays dimmed.
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
