// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class ge_2 {
    public static Object A(tl_2 value) { return null; }
    public static Object u(tl_2 value) { return null; }
    public static Object v(tl_2 value) { return null; }
}
