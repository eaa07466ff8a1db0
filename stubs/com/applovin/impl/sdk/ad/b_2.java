// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl.sdk.ad;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class b_2 {
    public static Object B(com.applovin.impl.tl_2 value) { return null; }
    public static Object G(com.applovin.impl.tl_2 value) { return null; }
    public static Object I(com.applovin.impl.tl_2 value) { return null; }
    public static Object N(com.applovin.impl.tl_2 value) { return null; }
    public static Object Q(com.applovin.impl.tl_2 value) { return null; }
    public static Object S(com.applovin.impl.tl_2 value) { return null; }
    public static Object T(b_2 ad, com.applovin.impl.tl_2 value) { return null; }
    public static Object y(com.applovin.impl.tl_2 value) { return null; }
}
