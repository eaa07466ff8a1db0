// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class b_2 {
    public static class a {
        public static void a(b_2 owner) { }
        public static void c(b_2 owner) { }
        public static void d(b_2 owner) { }
        public static void f(b_2 owner) { }
    }
}
