package feedback

import android.view.View
import anim.ViewAnimator

/** The app's tap feedback on this view: a short shrink-and-spring-back (see [ViewAnimator.scale]). */
fun View.clickFeedback() = ViewAnimator.scale(this)
