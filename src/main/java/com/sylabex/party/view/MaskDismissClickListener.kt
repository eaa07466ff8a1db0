package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sylabex.ofo.business.chat.views.MaskView

/**
 * Same as MaskOverlayClickListener, but takes DialogFragment and View directly; each click creates a new step
 * 2 controller.
 */
class MaskDismissClickListener(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val owner: GiftGuideStep1Controller,
    val dialogFragment: DialogFragment,
    val anchorView2: View,
    val anchorView3: View,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        overlay.removeView(this.maskView)
        GiftGuideOverlay().showStep2Guide(
            this.dialogFragment,
            this.anchorView2,
            this.anchorView3
        )
    }
}
