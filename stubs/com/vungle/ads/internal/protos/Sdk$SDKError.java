// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.protos;

/** The SDK's error report message; no ad loads, so none is built. */
public class Sdk$SDKError {
    /** The reason of an error report (obfuscated name). */
    public static class b_2 {
    }
}
