// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl.sdk;

import android.util.Log;

/** The SDK's logger (obfuscated name): writes to the system log. */
public class n_2 {
    public void a(String tag, String message) { Log.i(tag, message); }
}
