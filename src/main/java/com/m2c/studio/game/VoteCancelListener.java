package com.m2c.studio.game;

import android.app.Activity;
import android.view.View;

import com.m2c.studio.game.VotePrefs.VoteCallback;

/**
 * The "yes" of the rating dialog: opens this app's store page, records "vote_donshow" as
 * VoteConfirmListener does, goes on through the callback and dismisses the dialog.
 */
public final class VoteCancelListener implements View.OnClickListener {
    final VoteCallback voteCallback;
    final Activity activity;
    final Dialog dialog;

    public VoteCancelListener(Activity activity, VoteCallback voteCallback, Dialog dialog) {
        this.activity = activity;
        this.voteCallback = voteCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppStoreOpener.openStore(this.activity, this.activity.getPackageName());
        PrefStore.saveFlag(this.activity, "vote_donshow");
        if (this.voteCallback != null) {
            this.voteCallback.onConfirm();
        }
        this.dialog.dismiss();
    }
}
