/*
 * Ends the fall of one view from BoxRainView. It removes the view from the sky, then either resets
 * a box to its closed art and returns it to dropPool, or returns a coin to imagePool. When that
 * removal leaves the sky empty, the rain-stop listener gets openCount if any box was opened, or -1
 * if none was.
 */
package com.sylabex.party.mysterybox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class DropAnimationEndListener extends AnimatorListenerAdapter {
    public final BoxRainView boxRainView;
    public final View view;

    public DropAnimationEndListener(BoxRainView boxRainView, View view) {
        super();
        this.boxRainView = boxRainView;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        BoxRainView boxRainView = this.boxRainView;
        boxRainView.skyLayout.removeView(this.view);
        if (this.view instanceof BoxRainView.RainDrop) {
            BoxRainView.RainDrop drop = (BoxRainView.RainDrop) this.view;
            drop.animView.setImageResource(boxRainView.getCloseRes());
            boxRainView.dropPool.add(drop);
        } else {
            boxRainView.imagePool.add((ImageView) this.view);
        }
        if (boxRainView.skyLayout.getChildCount() == 0 && boxRainView.onRainStopListener != null) {
            boxRainView.onRainStopListener.onCount(boxRainView.hasOpened ? boxRainView.openCount : -1);
        }
    }
}
