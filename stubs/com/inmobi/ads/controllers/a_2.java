// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads.controllers;

import android.content.Context;
import java.lang.ref.WeakReference;

/** An SDK-internal ad controller (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class a_2 {
    public static void a(Context context, a_2 controller) { }
    public static void d(a_2 controller) { }
    // The id the SDK reports its events under; there is none without a session.
    public static String k() { return null; }
    public static class k {
        // Not instantiable, so a call k() means the static method above, not this class.
        private k() { }
        public static void b(a_2 controller, WeakReference<?> ref) { }
    }
}
