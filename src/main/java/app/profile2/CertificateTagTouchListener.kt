/*
 * Toggles a help bubble over the certificate tag and consumes every touch event. A touch that
 * arrives while the bubble is showing closes it and raises the shared flag. The matching ACTION_UP
 * then skips reopening and only clears the flag, so the next clean ACTION_UP shows the bubble
 * again.
 */
package app.profile2

import android.view.MotionEvent
import android.view.View
import app.party.chat.SystemMessageSender
import app.util3.BubbleTips
import com.sylabex.app.R
import kotlin.jvm.internal.Ref

class CertificateTagTouchListener (
    private val owner: ProfilePreviewFragment,
    private val ignoreMotionEvent: Ref.BooleanRef
): View.OnTouchListener {

    @Override
    override fun onTouch(
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {
        if (owner.tipBubble?.isShowing==true) {
            // The listener is detached first so this programmatic dismiss does not reach
            // IgnoreTouchDismissListener.
            owner.tipBubble?.setOnDismissListener(null)
            owner.tipBubble?.dismiss()
            ignoreMotionEvent.element=true
        } else {
            if (motionEvent.action==MotionEvent.ACTION_UP) {
                if (!ignoreMotionEvent.element) {
                    owner.tipBubble = BubbleTips.show(
                        owner.requireBinding().tvCertificateTag,
                        SystemMessageSender.getStringRes(R.string.kai_tag_certified_tips)
                    ).apply {
                        setOnDismissListener(IgnoreTouchDismissListener(ignoreMotionEvent))
                    }
                }
                ignoreMotionEvent.element=false
            }
        }
        return true
    }

}
