// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class jk_2 {
    public static class b_2 {
        // Orders two entries; with no entries here, none is ever compared.
        public static int b(b_2 first, b_2 second) { return 0; }
    }
}
