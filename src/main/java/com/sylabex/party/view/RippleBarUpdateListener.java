/*
 * Animator update listener that stores each animated value as one radius of a RippleViewRecParty.
 */
package com.sylabex.party.view;

import android.animation.ValueAnimator;

public final class RippleBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RippleViewRecParty owner;

    public final int index;

    public RippleBarUpdateListener(RippleViewRecParty owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        final int FIRST_INDEX = RippleViewRecParty.FIRST_INDEX;
        RippleViewRecParty owner = this.owner;
        int index = this.index;

        float value = (float) animator.getAnimatedValue();
        // The value is written in place into the owner's shared radii array, which onDraw reads.
        owner.radii[index] = value;
        // Only the first index redraws, so several animators cause one invalidate per frame, not
        // one per ring.
        if (index == FIRST_INDEX) {
            owner.invalidate();
        }
    }
}
