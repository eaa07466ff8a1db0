/*
 * Handles a tap on the step 1 guide mask. The mask view is removed from its overlay, and a fresh
 * GiftGuideOverlay then shows the step 2 guide for the gift dialog and its two anchors.
 */
package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.chat.views.MaskView
import party.gift2.GiftDialog

class MaskOverlayClickListener(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val owner: GiftGuideStep1Controller,
    dialogFragment: GiftDialog,
    anchorView2: ViewPager2,
    anchorView3: ImageView,
) : View.OnClickListener {
    /**
     * Parameters arrive as concrete types and are kept as DialogFragment and View, the types passed to step
     * 2.
     */
    private val dialogFragment: DialogFragment
    private val anchorView2: View
    private val anchorView3: View

    init {
        this.dialogFragment = dialogFragment
        this.anchorView2 = anchorView2
        this.anchorView3 = anchorView3
    }

    override fun onClick(view: View?) {
        // Removing the mask first clears the step 1 layer before step 2 draws its guide. Each tap
        // builds a new overlay object.
        this.overlay.removeView(this.maskView)
        GiftGuideOverlay().showStep2Guide(
            this.dialogFragment,
            this.anchorView2,
            this.anchorView3
        )
    }
}
