// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class q1_2 {
    public static class a_2 {
        public static void e(a_2 owner, Exception error) { }
    }
}
