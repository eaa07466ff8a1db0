// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** The SDK's full-screen ad screen. No ad loads, so it is never started; its touch handlers consume nothing. */
public class InMobiAdActivity extends Activity {
    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) { return false; }
    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) { return false; }
    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) { return false; }
    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) { return false; }
}
