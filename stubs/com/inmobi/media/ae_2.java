// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class ae_2 {
    public static void a(ae_2 owner, Object value) { }
}
