// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class l0_2 {
    public static void c(l0_2 owner, View view) { }
    public static void d(l0_2 owner, View view) { }
    public static class b {
        public static void a(l0_2 owner) { }
        public static void b(l0_2 owner) { }
        public static void e(l0_2 owner) { }
    }
    public static class d {
        // Would show a downloaded ad image; no ad image is ever downloaded.
        public static void a(ImageView view, Bitmap bitmap) { }
    }
}
