/*
 * Gives a 50 ms vibration each time the watched animation starts. The end callback only defers to
 * the base class.
 */
package com.sylabex.party.view

import com.blankj.utilcode.util.Utils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Vibrator
import app.layout.MiscUtils

class VibrateAnimatorListener(val view: FcmFloatView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The vibrator service is looked up once and cached.
        if (MiscUtils.vibrator == null) {
            MiscUtils.vibrator = Utils.getApp().getSystemService("vibrator") as Vibrator?
        }
        // If the service lookup returned null, the safe call skips the vibration and the lookup
        // runs again on the next start.
        MiscUtils.vibrator?.vibrate(50L)
    }
}
