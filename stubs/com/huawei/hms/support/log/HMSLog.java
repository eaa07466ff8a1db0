// Stand-in for HMS Push (com.huawei.hms, served by no registry): there is no HMS Core on this device.
package com.huawei.hms.support.log;

import android.util.Log;

/** HMS's log, written to the Android log. */
public final class HMSLog {
    private HMSLog() {}

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
