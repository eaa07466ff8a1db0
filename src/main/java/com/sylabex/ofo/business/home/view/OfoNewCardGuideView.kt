/*
 * Exposes through a companion flag whether a guide view is attached; the flag is shared, so
 * detaching any instance clears it even if another stays attached.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class OfoNewCardGuideView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        guideAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        guideAttached = false
    }

    companion object {
        var guideAttached: Boolean = false
    }
}
