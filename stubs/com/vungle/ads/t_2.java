// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class t_2 {
    public static class a {
        public static void c(t_2 owner) { }
        public static void d(t_2 owner) { }
        public static void f(t_2 owner) { }
        public static void g(t_2 owner) { }
    }
}
