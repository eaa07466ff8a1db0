// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

import android.app.Activity;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class h4_2 {
    public static void b(h4_2 owner, Activity activity, c_2 callback) { }
    public static class c_2 {
    }
}
