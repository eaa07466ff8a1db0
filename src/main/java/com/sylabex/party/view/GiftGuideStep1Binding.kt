/*
 * Inflates the step 1 gift guide layout and wires its root click to MaskDismissClickListener. The
 * constructor takes a GiftDialog, a ViewPager2 and an ImageView but stores them only under wider
 * types, and the listener receives them in that form. inflate2 checks that five child ids exist
 * and throws a NullPointerException naming the resource when one is missing. It returns the root
 * for the caller to place; a root that is not a ConstraintLayout fails the cast.
 */
package com.sylabex.party.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.RootOnlyBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import party.gift2.GiftDialog
import androidx.viewbinding.ViewBindings

class GiftGuideStep1Binding(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val step1Controller: GiftGuideStep1Controller,
    dialogFragment: GiftDialog,
    pager: ViewPager2,
    icon: ImageView
) {
    val dialogFragment: DialogFragment = dialogFragment
    val pager: View = pager
    val icon: View = icon

    fun inflate2(inflater: LayoutInflater): View {
        val bodyGroup = inflater.inflate(R.layout.view_party_send_gift_guide_step1, null, false)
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
        // The listener receives the overlay, mask and controller together with the dialog, pager
        // and icon.
        val clickListener = MaskDismissClickListener(
            overlay, maskView, step1Controller, dialogFragment, pager, icon
        )
        (bodyGroup as ConstraintLayout).apply {
            RootOnlyBinding(this)
            setOnClickListener(clickListener)
        }
        return bodyGroup
    }
}
