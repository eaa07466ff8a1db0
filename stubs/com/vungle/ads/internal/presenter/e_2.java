// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.presenter;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class e_2 {
    public static void a(e_2 owner) { }
    public static void e(e_2 owner) { }
    public static void f(e_2 owner) { }
    public static void g(e_2 owner) { }
    public static void h(e_2 owner) { }
}
