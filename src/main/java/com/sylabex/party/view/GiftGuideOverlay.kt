/*
 * Draws the gift guide over a dialog's window in two chained steps. Each step builds a MaskView
 * dimmed with black at alpha 179 and a rounded-rect highlight around an anchor view. It converts
 * the anchor's window position into coordinates relative to the dialog's decor view, attaches a
 * guide layout, and adds the mask to the decor view. Clicking the step 2 mask goes through
 * GuideDismissListener, which removes it and calls showStep3Guide with the second anchor. Neither
 * step does anything when the dialog, window or decor view is missing or is not a ViewGroup.
 */
package com.sylabex.party.view

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.ViewPartySendGiftGuideStep2Binding
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import app.conversation.ClickDispatcher
import app.base.ext.ScreenUtils as DensityUtils
import ui.request.ActionClickListener
import app.base.ext.ScreenUtils
import androidx.viewbinding.ViewBindings

class GiftGuideOverlay {
    fun showStep2Guide(dialogFragment: DialogFragment, anchorView: View, anchorView2: View) {
        // The safe cast yields null both when there is no dialog or window and when the decor view
        // is not a ViewGroup.
        val maskTarget = dialogFragment.dialog?.window?.decorView as? ViewGroup
        if (maskTarget != null) {
            val maskView = MaskView(dialogFragment.requireContext())
            maskView.fullingColor = Color.BLACK
            maskView.fullingAlpha = 179
            maskView.highTargetCorner = ScreenUtils.dp(OfoApp.getAppContext(), 12.0f).toFloat()
            maskView.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
            // One array is reused: it first holds the decor view's window position, saved as the
            // offset, then is zeroed and refilled with the anchor's position.
            val xy = intArrayOf(0, 0)
            maskTarget.getLocationInWindow(xy)
            val offsetX = xy[0]
            val offsetY = xy[1]
            xy[0] = 0
            xy[1] = 0
            anchorView.getLocationInWindow(xy)
            val targetRect = Rect()
            // The measured size is used, so an anchor that has not been measured yet gives an
            // empty highlight.
            targetRect.set(
                xy[0],
                xy[1],
                xy[0] + anchorView.measuredWidth,
                xy[1] + anchorView.measuredHeight
            )
            // Example: decor at (0, 50) and a 200x80 anchor at (100, 300) give the rect (100, 250,
            // 300, 330) in mask coordinates.
            targetRect.offset(-offsetX, -offsetY)
            maskView.targetRect = targetRect
            val guideView = LayoutInflater.from(dialogFragment.context)
                .inflate(R.layout.view_party_send_gift_guide_step2, null, false)
            listOf(
                R.id.cl_body,
                R.id.iv_bar,
                R.id.iv_desc,
                R.id.tv_content,
                R.id.tv_ok
            ).forEach {
                // Each required child must exist or a NullPointerException names the missing
                // resource; the found views themselves are not kept.
                ViewBindings.findChildViewById<View>(guideView, it)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            guideView.resources.getResourceName(it)
                        )
                    )
            }
            val guideRoot = guideView as ConstraintLayout
            ViewPartySendGiftGuideStep2Binding(guideRoot)
            // Clicks on the guide body get the same decor view, mask, dialog and second anchor as
            // the mask's own dismiss listener.
            val clickListener = ActionClickListener(
                maskTarget, maskView, this, dialogFragment, anchorView2, 3
            )
            guideRoot.setOnClickListener(clickListener)
            // The guide uses MaskView's ANCHOR_TOP and PARENT_CENTER placement, shifted by -2 dp
            // horizontally.
            val layoutParams = MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.apply {
                this.offsetX = DensityUtils.dp(-2.0f)
                this.offsetY = 0
                align = MaskView.ANCHOR_TOP
                anchorType = MaskView.PARENT_CENTER
            }
            guideRoot.layoutParams = layoutParams
            maskView.addView(guideRoot)
            maskView.setOnClickListener(
                GuideDismissListener(
                    maskTarget, maskView, this, dialogFragment, anchorView2
                )
            )
            // The mask is attached only after its content and listeners are set.
            maskTarget.addView(maskView)
        }
    }

    companion object {
        @JvmStatic
        fun showStep3Guide(dialogFragment: DialogFragment, anchorView: View) {
            dialogFragment.dialog?.window?.decorView?.let {
                if (it is ViewGroup) {
                    val maskView = MaskView(dialogFragment.requireContext())
                    maskView.fullingColor = Color.BLACK
                    maskView.fullingAlpha = 179
                    maskView.highTargetCorner = ScreenUtils.dp(OfoApp.getAppContext(), 12.0f).toFloat()
                    maskView.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
                    val offsetXY = intArrayOf(0, 0)
                    it.getLocationInWindow(offsetXY)
                    val offsetX = offsetXY[0]
                    val offsetY = offsetXY[1]
                    val anchorXY = intArrayOf(0, 0)
                    anchorView.getLocationInWindow(anchorXY)
                    val targetRect = Rect()
                    // Unlike step 2, the highlight is padded by 8 dp on each side; at density 3 a
                    // 100x100 anchor at (40, 600) gives (16, 576, 164, 724) before the offset.
                    targetRect.set(
                        anchorXY[0].minus(DensityUtils.dp(8.0f)),
                        anchorXY[1].minus(DensityUtils.dp(8.0f)),
                        anchorXY[0].plus(anchorView.measuredWidth)
                            .plus(DensityUtils.dp(8.0f)),
                        anchorXY[1].plus(anchorView.measuredHeight)
                            .plus(DensityUtils.dp(8.0f))
                    )
                    targetRect.offset(-offsetX, -offsetY)
                    maskView.targetRect = targetRect
                    val layoutParams = MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.apply {
                        this.offsetX = DensityUtils.dp(-2.0f)
                        this.offsetY = 0
                        align = MaskView.ANCHOR_BOTTOM
                        anchorType = MaskView.PARENT_END
                    }
                    // One holder instance is shared by the body's click listener and the mask's
                    // ClickDispatcher.
                    val holder = GiftGuideStep3Controller()
                    val dialogGiftGuideStep3Binding =
                        GiftGuideStep3Binding(it, maskView, holder).inflate3(
                            LayoutInflater.from(dialogFragment.context)
                        )
                    dialogGiftGuideStep3Binding.layoutParams = layoutParams
                    maskView.addView(dialogGiftGuideStep3Binding)

                    maskView.setOnClickListener(ClickDispatcher(it, maskView, holder, 4))
                    it.addView(maskView)
                }
            }
        }
    }
}
