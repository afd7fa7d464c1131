/*
 * Reads back the "vote_donshow" flag that PrefStore.saveFlag writes to "___p". The result is false
 * until a vote listener has saved it, since a missing key and the default both give false.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.SharedPreferences;

public final class VotePrefs {

    public interface VoteCallback {
        void onConfirm();
    }

    public static boolean isDonShown(Context ctx) {
        String COMMON_PREF_NAME = "___p";
        SharedPreferences sp = ctx.getSharedPreferences(COMMON_PREF_NAME, Context.MODE_PRIVATE);
        return !sp.contains("vote_donshow") ? false : sp.getBoolean("vote_donshow", false);
    }
}
