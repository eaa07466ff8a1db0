/*
 * Shows the "like" category screen. onCreate fills the shared category header with the like-you
 * title, background and icon, and hides the prompt, verified and same-goal sections. It then
 * places a CategoryFilterFragment with type "like" in fl_container. A fragment already in that
 * container is reused rather than a second one added, and it gets a fresh LikeYouPageSetup as its
 * pendingCallback. Both the close button and the prompt text finish the activity.
 */
package com.sylabex.ofo.business.home.category

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.sylabex.app.R
import app.ui.binding.CategoryFilterBinding
import app.category.actions.CategoryFilterFragment
import app.category.actions.LikeYouPageSetup
import app.base.ext.ScreenUtils

class LikeYouActivity : Hilt_LikeYouActivity<ViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as CategoryFilterBinding).space.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ScreenUtils.getStatusBarHeight(this@LikeYouActivity)
        }
        (binding as CategoryFilterBinding).closeButton.setOnClickListener { this@LikeYouActivity.finish() }
        (binding as CategoryFilterBinding).emptyInterceptDesc.setOnClickListener { finish() }

        (binding as CategoryFilterBinding).titleText.text = getString(R.string.like_you)
        // Runs once per onCreate, so a recreated activity logs the "impr" event again.
        GAEvent("impr").apply {
            setPageName("like you")
            setCampaign("social")
            track2()
        }

        (binding as CategoryFilterBinding).topBackground.background = ContextCompat.getDrawable(this, R.drawable.bg_category_like_you)
        (binding as CategoryFilterBinding).topIcon.setImageResource(R.mipmap.icon_category_like_you)
        (binding as CategoryFilterBinding).emptyInterceptLayout.isVisible = false
        (binding as CategoryFilterBinding).verifiedLayout.isVisible = false
        (binding as CategoryFilterBinding).sameLayout.isVisible = false

        (supportFragmentManager.findFragmentById(R.id.fl_container) as? CategoryFilterFragment ?: CategoryFilterFragment()).run {
            arguments = bundleOf("type" to "like")

            // Set on a reused fragment too, so after recreation the callback points at this
            // activity instance and not the one that was destroyed.
            pendingCallback = LikeYouPageSetup(this@LikeYouActivity, this)
            if (!isAdded) {
                // With allowStateLoss the add does not throw if the activity state was already
                // saved, but such an add may be lost on restore.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.fl_container, this@run)
                }
            }
        }
    }

    /**
     * Each "binding as CategoryFilterBinding" cast in onCreate depends on this being the binding
     * returned.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryFilterBinding.inflate(layoutInflater)
    }

    companion object {
        /** Opens the like-you category, the one after near you ("see next category"). */
        fun launch(context: android.content.Context) =
            context.startActivity(android.content.Intent(context, LikeYouActivity::class.java))
    }
}
