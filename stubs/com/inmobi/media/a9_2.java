// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import android.view.View;
import java.lang.ref.WeakReference;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class a9_2 {
    public static void a(WeakReference<?> ref) { }
    public static void b(WeakReference<?> ref) { }
    public static void a(a9_2 owner, o8_2 item, View view) { }
}
