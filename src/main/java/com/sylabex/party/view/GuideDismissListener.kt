/*
 * Click listener that advances the gift guide from step 2 to step 3.
 */
package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup
import com.sylabex.ofo.business.chat.views.MaskView
import androidx.fragment.app.DialogFragment

class GuideDismissListener(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val guideOwner: GiftGuideOverlay,
    val dialogFragment: DialogFragment,
    val anchorView2: View
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Removing the step 2 mask first keeps it from staying beneath the step 3 mask.
        overlay.removeView(maskView)
        GiftGuideOverlay.showStep3Guide(
            dialogFragment,
            anchorView2
        )
    }
}
