/*
 * Animation listener whose three callbacks do nothing, for callers that must pass a listener but
 * need no events.
 */
package app.hilt6

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
