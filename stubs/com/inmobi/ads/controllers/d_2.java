// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads.controllers;

/** An SDK-internal ad controller (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class d_2 {
    public static void B(d_2 controller) { }
}
