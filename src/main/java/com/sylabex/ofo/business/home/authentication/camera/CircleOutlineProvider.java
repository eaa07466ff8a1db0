/*
 * Clips a view to a circle that is as wide as the view and centred vertically, matching
 * CameraBorderView's ring.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        // For width 300 and height 400 the oval spans from (0, 50) to (300, 350).
        outline.setOval(0, (view.getHeight() - view.getWidth()) / 2, view.getWidth(), view.getWidth() + ((view.getHeight() - view.getWidth()) / 2));
    }
}
