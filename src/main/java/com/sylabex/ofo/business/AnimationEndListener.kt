/*
 * Hands an animation's end to MainActivity by calling resetSoundWaveState; every other animator
 * callback keeps the adapter's empty default.
 */
package com.sylabex.ofo.business

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val activity: MainActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.resetSoundWaveState()
    }
}
