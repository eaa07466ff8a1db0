// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads.controllers;

import java.util.Map;

/** An SDK-internal ad controller (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class e_2 {
    public static void k(e_2 controller) { }
    public static void m(e_2 controller) { }
    public static void q(e_2 controller, Map<String, Object> params) { }
    public static void r(e_2 controller, byte[] response) { }
}
