/*
 * A home-screen card that, once its XML children are inflated, checks that its four required
 * children exist, starts two looping PAG animations on its background image and its button, and
 * opens BoostHomeActivity when the button is tapped. All setup happens in onFinishInflate, so
 * nothing is bound or animated before inflation completes.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BoostCardBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.GradientTextView
import org.libpag.PAGImageView
import app.ui2.playPagFile
import androidx.viewbinding.ViewBindings

class BoostCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Assigned only in onFinishInflate after every lookup succeeds; because it is lateinit, any
     * read before that throws.
     */
    lateinit var binding: BoostCardBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the card's child views; the last id checked names the missing view
        var missingId = R.id.btn
        val btn: PAGImageView? = ViewBindings.findChildViewById(this, R.id.btn)
        if (btn != null) {
            missingId = R.id.desc
            if (ViewBindings.findChildViewById<TextView>(this, R.id.desc) != null) {
                missingId = R.id.image_view
                val imageView: PAGImageView? = ViewBindings.findChildViewById(this, R.id.image_view)
                if (imageView != null) {
                    missingId = com.appsflyer.R.id.title
                    // The title is only checked for presence and is not passed into the binding.
                    if (ViewBindings.findChildViewById<GradientTextView>(this, com.appsflyer.R.id.title) != null) {
                        binding = BoostCardBinding(this, btn, imageView)
                        imageView.playPagFile("boost_card_bg.pag", -1, 1)
                        binding.btn.playPagFile("boost_card_btn_bg.pag", -1, 2)
                        binding.btn.setOnClickListener {
                            BoostHomeActivity.start(context, "boost_card")
                        }
                        return
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds the first absent id, so a
        // layout lacking desc fails naming desc's resource.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
