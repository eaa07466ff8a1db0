// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import java.util.Map;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class i8_2 {
    public static void a(Map<String, String> headers, String url) { }
    public static void a(i8_2 owner) { }
    public static void b(i8_2 owner) { }
    public static void e(i8_2 owner) { }
}
