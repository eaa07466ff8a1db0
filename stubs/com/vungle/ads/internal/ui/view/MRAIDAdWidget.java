// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/** The SDK's MRAID ad view. No ad loads, so none is shown; its touch handler consumes nothing. */
public class MRAIDAdWidget extends WebView {
    public MRAIDAdWidget(Context context) { super(context); }
    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) { return false; }
}
