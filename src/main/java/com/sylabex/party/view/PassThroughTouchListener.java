/*
 * Touch listener that returns false, so the touch is not consumed and the view's own handling
 * still runs.
 */
package com.sylabex.party.view;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int stable = GiftingFloatingView.$stable;
        return false;
    }
}
