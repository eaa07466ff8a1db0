/*
 * Routes each of the five androidx transition lifecycle events to its own optional lambda and
 * passes the transition through. A null lambda ignores that event.
 */
package app.animation

import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener

/**
 * The constructor order is start, resume, cancel, pause, end, which differs from the override
 * order, so positional callers must follow this list.
 */
class TransitionCallbacks(
    private val onStart: ((Transition) -> Unit)?,
    private val onResume: ((Transition) -> Unit)?,
    private val onCancel: ((Transition) -> Unit)?,
    private val onPause: ((Transition) -> Unit)?,
    private val onEnd: ((Transition) -> Unit)?
) : TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        onStart?.invoke(transition)
    }

    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke(transition)
    }

    override fun onTransitionCancel(transition: Transition) {
        onCancel?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPause?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResume?.invoke(transition)
    }
}
