/*
 * Builds the party home guide view. It inflates the layout, confirms that the five required
 * children exist, and makes the whole root clickable with a MultiActionClickListener built from
 * the constructor's parent, mask view, guide session and benefit info. A missing child fails at
 * once with a NullPointerException that names that view's resource.
 */
package com.sylabex.party.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.entity.NewComersBenefitInfo
import app.ui.binding.RootOnlyBinding3 as ViewPartyHomeGuideBinding
import app.chat.popup.MultiActionClickListener
import androidx.viewbinding.ViewBindings

class PartyHomeGuideBinding(
    private val parent: ViewGroup,
    private val maskView: MaskView,
    private val guideSession: PartyGuideSession,
    private val benefitInfo: NewComersBenefitInfo
) {
    fun createView(layoutInflater: LayoutInflater): View {
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned view to a container.
        val view: View = layoutInflater.inflate(R.layout.view_party_home_guide, null, false)
        val id = R.id.cl_body
        // The nested checks run in the order cl_body, iv_bar, iv_desc, tv_content, tv_ok, and the
        // exception names the first id that is missing.
        if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
            val id2 = R.id.iv_bar
            if (ViewBindings.findChildViewById(view, id2) as ImageView? != null) {
                val id3 = R.id.iv_desc
                if (ViewBindings.findChildViewById(view, id3) as ImageView? != null) {
                    val id4 = R.id.tv_content
                    if (ViewBindings.findChildViewById(view, id4) as TextView? != null) {
                        val id5 = R.id.tv_ok
                        if (ViewBindings.findChildViewById(view, id5) as TextView? != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val _this: ConstraintLayout = view as ConstraintLayout
                            // The binding object is not kept; the method returns the root view,
                            // not the binding.
                            ViewPartyHomeGuideBinding(_this)
                            // The listener is set on the root, so a tap anywhere on the guide
                            // triggers it, not only a tap on tv_ok.
                            _this.setOnClickListener(
                                MultiActionClickListener(
                                    parent,
                                    maskView,
                                    guideSession,
                                    benefitInfo
                                )
                            )
                            return _this
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources
                                .getResourceName(id5)
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources
                            .getResourceName(id4)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources
                        .getResourceName(id3)
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources
                    .getResourceName(id2)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources
                .getResourceName(id)
        )
    }
}
