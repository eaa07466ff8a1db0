// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** The SDK's logger (obfuscated name): both forms write an error line to the system log. */
public final class ad_2 {
    private ad_2() {}

    public static void a(String tag, String message) {
        Log.e(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
