// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** An SDK-internal ad view (obfuscated name). No ad loads, so none is shown; its touch handlers consume nothing. */
public class y3_2 extends View {
    public y3_2(Context context) { super(context); }
    public static boolean a(y3_2 view, View target, MotionEvent event) { return false; }
    public static boolean b(y3_2 view, View target, MotionEvent event) { return false; }
    public static boolean c(y3_2 view, View target, MotionEvent event) { return false; }
    public static boolean d(y3_2 view, View target, MotionEvent event) { return false; }
}
