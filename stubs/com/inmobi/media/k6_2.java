// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import android.content.Context;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class k6_2 {
    public static void a(k6_2 owner, ub_2 view, Context context) { }
    public static void b(k6_2 owner) { }
    public static void d(k6_2 owner) { }
}
