/*
 * A guide view that plays an animation on its right image while attached, plus a dismisser that
 * takes the view with id new_guider_root out of the current activity. Attach and detach keep the
 * shared guideShown flag in step with the view. The dismisser acts only while that flag is true:
 * it hides and detaches the root, clears the flag and posts an event on the default EventBus. The
 * binding is bound in onFinishInflate and read on attach, so inflation must finish before
 * attachment.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import app.ui.binding.OfoCardGuide2Binding
import events.RightSwipeGuideEvent as ComponentEntryPointActivityLOwner
import org.greenrobot.eventbus.EventBus
import app.ui2.playPagViewAnimation

class CardGuideView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Bound in onFinishInflate; an instance attached without finishing inflation would throw on
     * the lateinit read in onAttachedToWindow.
     */
    lateinit var binding: OfoCardGuide2Binding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.ivRight.playPagViewAnimation("home/guide_right.pag", 0, 6)
        guideShown = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        guideShown = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding = OfoCardGuide2Binding.bind(this)
    }

    companion object {
        var guideDismissed = false
        /**
         * Set on attach and cleared on detach or by dismiss; dismiss does nothing while it is
         * false.
         */
        var guideShown = false
    }

    object GuideDismisser {
        // Removes the guide overlay from the current activity's content view
        @JvmStatic
        fun dismiss() {
            if (CardGuideView.guideShown) {
                val currentBaseActivity = ActivityHolder.getCurrentBaseActivity()
                if (currentBaseActivity != null) {
                    val guideRoot = currentBaseActivity.findViewById<View>(R.id.new_guider_root)
                    // If no view has this id, the flag stays true and no event is posted.
                    if (guideRoot != null) {
                        // The root stays hidden even if it cannot be removed below.
                        guideRoot.visibility = View.GONE
                        val content = currentBaseActivity.window.decorView.findViewById<View>(android.R.id.content)
                        if (content is FrameLayout) {
                            content.removeView(guideRoot)
                        }
                        CardGuideView.guideShown = false
                        EventBus.getDefault().post(ComponentEntryPointActivityLOwner())
                    }
                }
            }
        }
    }
}
