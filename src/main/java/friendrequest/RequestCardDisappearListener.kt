/*
 * Finishes a request card's disappear animation by clearing the adapter's animating flag and
 * restoring the parent view's elevation from the tag keyed by its own id. It then reports the
 * ref's value to the card's onCardDisappear callback.
 */
package friendrequest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.sylabex.ofo.business.home.request.RequestCardView
import kotlin.jvm.internal.Ref
import ui.request.RequestCardAdapter

internal class RequestCardDisappearListener(
    private val cardView: RequestCardView,
    private val valueRef: Ref.ObjectRef<String>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        RequestCardAdapter.animating = false
        val parentView = cardView.parentView
        parentView?.let {
            // Restore the value saved in the view's tag before the animation
            val tag = parentView.getTag(parentView.id)
            if (tag != null) {
                if (tag is Float) {
                    androidx.core.view.ViewCompat.setElevation(parentView, tag)
                }
            }
            // The tag is cleared whatever it held, so the next animation starts without a saved
            // value.
            parentView.setTag(parentView.id, null)
        }
        cardView.onCardDisappear?.invoke(valueRef.element)
    }
}
