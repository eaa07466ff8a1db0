// Stand-in for RongCloud IMLib's RongCoreClientImpl (not served): d(...) takes the crash reports that the
// app's crash-capture callback hands on and writes them to the log.
package io.rong.imlib;

import android.util.Log;

import java.util.Arrays;

public class RongCoreClientImpl extends RongCoreClient {
    public static void d(int code, String errorMsg, String additionInfo, Object[] modules) {
        Log.e("RongCoreClient", "crash " + code + ": " + errorMsg + " (" + additionInfo + ") modules "
                + (modules == null ? "[]" : Arrays.toString(modules)));
    }
}
