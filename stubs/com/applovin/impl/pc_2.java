// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

import android.util.Log;

/** The SDK's debug logger (obfuscated name): writes to the system log. */
public class pc_2 {
    public static void d(String tag, String message) { Log.d(tag, message); }
}
