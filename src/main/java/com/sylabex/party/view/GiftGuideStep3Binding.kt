/*
 * Inflates the step 3 gift guide layout, checks that its five required children exist and sets a
 * root click listener; showStep3Guide calls inflate3 and adds the returned view to the mask. A
 * missing child id throws a NullPointerException naming the resource, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package com.sylabex.party.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RootOnlyBinding3
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import app.chat.provider.MultiActionClickListener
import androidx.viewbinding.ViewBindings

class GiftGuideStep3Binding(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val step3Controller: GiftGuideStep3Controller
) {
    fun inflate3(inflater: LayoutInflater): View {
        val bodyGroup = inflater.inflate(R.layout.view_party_send_gift_guide_step3, null, false)
        listOf(
            R.id.cl_body,
            R.id.iv_bar,
            R.id.iv_desc,
            R.id.tv_content,
            R.id.tv_ok
        ).forEach {
            ViewBindings.findChildViewById<View>(bodyGroup, it)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bodyGroup.resources.getResourceName(it)
                    )
                )
        }
        // The overlay, the mask and the controller that the mask's ClickDispatcher also holds are
        // passed on.
        val clickListener = MultiActionClickListener(overlay, maskView, step3Controller, 3)
        (bodyGroup as ConstraintLayout).apply {
            RootOnlyBinding3(this)
            setOnClickListener(clickListener)
        }
        return bodyGroup
    }
}
