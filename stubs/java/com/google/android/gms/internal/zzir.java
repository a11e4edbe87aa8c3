// Stand-in for the obfuscated Play Services helper zzir (only runOnUiThread); the real class is
// not served here.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class zzir {

    private zzir() {
    }

    /** Runs the task now when already on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }
}
