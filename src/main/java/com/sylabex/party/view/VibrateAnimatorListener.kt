package com.sylabex.party.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Vibrator
import com.blankj.utilcode.util.k_2
import misc.MiscUtils

class VibrateAnimatorListener(val view: FcmFloatView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The vibrator service is looked up once and cached.
        if (MiscUtils.vibrator == null) {
            MiscUtils.vibrator = k_2.a().getSystemService("vibrator") as Vibrator?
        }
        // A 50 ms buzz at every animation start; nothing happens if the service lookup gave null.
        MiscUtils.vibrator?.vibrate(50L)
    }
}
