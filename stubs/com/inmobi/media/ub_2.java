// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.JsResult;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class ub_2 {
    public static void a(ub_2 owner) { }
    public static class j {
        // Answers a web page's JavaScript dialog; no ad page is ever shown.
        public static void a(JsResult result, DialogInterface dialog, int which) { }
    }
}
