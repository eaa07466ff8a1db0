/*
 * Inflates the authentication tip layout into this view, checks that its required child views
 * exist, and wraps them in a PagTextBinding. Clicks on the binding's text view call
 * onTipClickListener, which can be set directly or through setOnTipClickListener. Making the view
 * visible loads and plays a PAG animation from the assets, and any other visibility stops it.
 */
package com.sylabex.ofo.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PagTextBinding
import com.sylabex.app.R
import org.libpag.PAGFile
import org.libpag.PAGView
import androidx.viewbinding.ViewBindings

class AuthenticationTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {
    val binding: PagTextBinding

    init {
        // The layout is inflated without attaching and then added by hand, so root is the layout's
        // own top view and not this ConstraintLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.view_authentication_tip, this, false)
        addView(root)
        // Fails when the inflated layout lacks one of the required views
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Only confirms the view exists, so a broken layout fails here during construction instead
        // of later.
        ViewBindings.findChildViewById<TextView>(root, R.id.auth_text) ?: missingView(R.id.auth_text)
        val btnGo = ViewBindings.findChildViewById<TextView>(root, R.id.btn_go) ?: missingView(R.id.btn_go)
        val icAuth = ViewBindings.findChildViewById<PAGView>(root, R.id.ic_auth) ?: missingView(R.id.ic_auth)
        binding = PagTextBinding(root as ConstraintLayout, btnGo, icAuth)
        binding.text.setOnClickListener {
            onTipClickListener?.invoke()
        }
    }

    /**
     * Null by default, and then a click does nothing.
     */
    @JvmField var onTipClickListener: (() -> Unit)? = null

    fun setOnTipClickListener(listener: () -> Unit) {
        onTipClickListener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Each switch to VISIBLE loads the file again and restarts the animation from its
            // beginning.
            val pagFile = PAGFile.Load(context.assets, "auth_tip.pag")
            binding.pag.setComposition(pagFile)
            // In libpag a repeat count of 0 loops the animation without end until stop is called.
            binding.pag.setRepeatCount(0)
            binding.pag.setScaleMode(3)
            binding.pag.play()
        }else{
            binding.pag.stop()
        }
    }
}
