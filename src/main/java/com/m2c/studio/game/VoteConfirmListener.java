/*
 * Handles a vote dialog click that saves "vote_donshow" without opening the store page, then runs
 * the optional callback and dismisses the dialog.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.view.View;

import com.m2c.studio.game.VotePrefs.VoteCallback;

public final class VoteConfirmListener implements View.OnClickListener {
    final VoteCallback voteCallback;
    final Activity activity;
    final Dialog dialog;

    public VoteConfirmListener(Activity activity, VoteCallback voteCallback, Dialog dialog) {
        this.activity = activity;
        this.voteCallback = voteCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saving the flag first means VotePrefs.isDonShown already returns true while the callback
        // runs.
        PrefStore.saveFlag(this.activity, "vote_donshow");
        if (this.voteCallback != null) {
            this.voteCallback.onConfirm();
        }
        this.dialog.dismiss();
    }
}
