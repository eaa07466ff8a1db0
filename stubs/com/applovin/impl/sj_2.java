// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl;

/** The SDK's timed label (obfuscated name): a label with a duration in milliseconds. */
public class sj_2 {
    private final String label;
    private final long millis;
    private sj_2(String label, long millis) { this.label = label; this.millis = millis; }
    public static sj_2 a(String label, long millis) { return new sj_2(label, millis); }
}
