package com.m2c.studio.game;

import android.app.Activity;
import android.view.View;

import com.m2c.studio.game.VotePrefs.VoteCallback;

/**
 * Holds the same fields as VoteConfirmListener, but a click neither dismisses the dialog nor
 * stores anything.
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
    }
}
