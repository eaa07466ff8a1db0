// Stand-in for RongCloud's RLog (not served): the SDK's log, written to android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
}
