// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads;

/** An InMobi audio ad. No ad loads, so no instance ever plays. */
public class InMobiAudio {
    // Runs the SDK's deferred work on an audio ad; there is none without a loaded ad.
    public static void a(InMobiAudio audio) { }
}
