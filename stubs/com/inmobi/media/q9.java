// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class q9 {
    public static void A(q9 owner) { }
    public static void C(q9 owner, AdMetaInfo info) { }
    public static void y(q9 owner) { }
}
