/*
 * Binds a party-entry card's child views once XML inflation has finished, because the children do
 * not exist any earlier. The animation image and the rounded avatar go into the binding, and any
 * required child that is missing stops inflation with a NullPointerException that names its
 * resource.
 */
package com.sylabex.ofo.business.home.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import app.ui.binding.PartyEntryCardBinding

class CardPartyEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Stays unset until onFinishInflate runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyEntryCardBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val anim = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(this, R.id.anim)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.anim)))
        val avatar = androidx.viewbinding.ViewBindings.findChildViewById<LitCornerImageView>(this, R.id.iv_avatar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.iv_avatar)))
        // The name text is only checked for presence and is not passed to the binding.
        androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, R.id.party_name)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.party_name)))
        binding = PartyEntryCardBinding(this, anim, avatar)
    }

}
