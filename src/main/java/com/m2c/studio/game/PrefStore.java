/*
 * Stores a tag as true in the private "___p" preferences, the file VotePrefs reads; commit writes
 * synchronously on the calling thread.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore {

    public static void saveFlag(Context ctx, String tag) {
        String COMMON_PREF_NAME = "___p";
        SharedPreferences.Editor editor = ctx.getSharedPreferences(COMMON_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(tag, true);
        editor.commit();
    }
}
