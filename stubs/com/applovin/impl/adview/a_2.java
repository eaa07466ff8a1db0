// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl.adview;

import android.webkit.WebView;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class a_2 {
    public static void d(WebView webView) { }
    public static void n(a_2 owner, String first, String second) { }
    public static void r(a_2 owner) { }
}
