// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class m_2 {
    public static void a(Sdk$SDKError.b_2 reason, String first, String second, String third, String fourth) { }
    public static void b(com.vungle.ads.internal.executor.f_2 executor) { }
}
