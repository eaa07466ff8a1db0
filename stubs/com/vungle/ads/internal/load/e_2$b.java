// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.load;

import java.io.File;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class e_2$b {
    public static void a(com.vungle.ads.internal.downloader.a_2.a_3 listener, com.vungle.ads.internal.downloader.c_2 request, File file) { }
    public static void b(File first, File second, File third) { }
}
