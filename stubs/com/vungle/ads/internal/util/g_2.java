// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function2;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class g_2 {
    public static void b(String name, Function2<String, Integer, kotlin.Unit> callback) { }
}
