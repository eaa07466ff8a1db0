/*
 * Runs when an animator ends and picks what shows next: the PAG animation when the message has a
 * file id and a loaded PAGFile, otherwise the placeholder goes to AccostViewRunnable after 400 ms.
 * Nothing happens once the layout is detached.
 */
package party.gift2

import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.sylabex.party.gift.FlyMicGiftLayout
import com.sylabex.party.gift.FlyMicGiftMsg
import kotlin.jvm.internal.Ref
import org.libpag.PAGFile
import org.libpag.PAGImageView
import app.home.AccostViewRunnable
import android.animation.Animator

class FlyMicAnimationEndListener(
    @JvmField val layout: FlyMicGiftLayout,
    @JvmField val msg: FlyMicGiftMsg,
    @JvmField val pagFileRef: Ref.ObjectRef<PAGFile?>,
    @JvmField val pagViewRef: Ref.ObjectRef<PAGImageView?>,
    @JvmField val placeholder: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (layout.detached) {
            return
        }
        val fileId = msg.fileid
        // The Ref holders are read only now, so a PAGFile or view assigned after this listener was
        // built is still picked up.
        if (fileId.isNullOrEmpty() || pagFileRef.element == null) {
            layout.uiHandler.postDelayed(AccostViewRunnable(placeholder, 1), 400L)
        } else {
            pagViewRef.element?.visibility = View.VISIBLE
            pagViewRef.element?.play()
            placeholder.visibility = View.GONE
        }
    }
}
