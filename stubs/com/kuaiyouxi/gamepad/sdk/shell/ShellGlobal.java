// Stand-in for the shell SDK's ShellGlobal (an outside SDK that is not served): its two hooks only
// log that the application reached them.
package com.kuaiyouxi.gamepad.sdk.shell;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class ShellGlobal {
    public static void gameAttachBaseContext(Context base, Application application) {
        Log.i("ShellGlobal", "attachBaseContext " + application.getClass().getName());
    }

    public static void gameOnCreate(Application application) {
        Log.i("ShellGlobal", "onCreate " + application.getClass().getName());
    }
}
