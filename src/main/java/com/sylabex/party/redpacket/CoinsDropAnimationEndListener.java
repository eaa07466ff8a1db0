/*
 * Ends the fall of one view from CoinsRainView. The view leaves the sky; a RainDrop gets its
 * closed box art back and goes to dropPool, while a coin sprite goes to imagePool.
 */
package com.sylabex.party.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class CoinsDropAnimationEndListener extends AnimatorListenerAdapter {
    public final CoinsRainView rainView;
    public final View view;

    public CoinsDropAnimationEndListener(CoinsRainView rainView, View view) {
        super();
        this.rainView = rainView;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CoinsRainView rainView = this.rainView;
        rainView.skyLayout.removeView(this.view);
        if (this.view instanceof CoinsRainView.RainDrop) {
            CoinsRainView.RainDrop drop = (CoinsRainView.RainDrop) this.view;
            drop.animView.setImageResource(CoinsRainView.closeBoxResource(rainView));
            rainView.dropPool.add(drop);
        } else {
            rainView.imagePool.add((ImageView) this.view);
        }
        // Fires only when this removal empties the sky. The listener then receives openCount if
        // any box was opened, or -1 if none was; for example, it gets 3 after three taps.
        if (rainView.skyLayout.getChildCount() == 0 && rainView.onRainStopListener != null) {
            rainView.onRainStopListener.onCount(rainView.hasOpened ? rainView.openCount : -1);
        }
    }
}
