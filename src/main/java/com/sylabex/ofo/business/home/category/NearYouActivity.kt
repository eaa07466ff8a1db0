/*
 * Shows the "near" category screen, which depends on location permission. When neither fine nor
 * coarse location is granted, onCreate turns the header into a permission prompt through
 * showPermissionDenied and leaves fl_container empty. Otherwise showNearYouFragment sets the
 * near-you header, hides the prompt and puts a CategoryFilterFragment with type "near" in
 * fl_container, with a NearYouEmptyAction as its pendingCallback. Each path logs one "impr" event
 * on open.
 */
package com.sylabex.ofo.business.home.category

import com.sylabex.ofo.business.home.category.LikeYouActivity as GoodActivity
import analytics.GAEvent
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.sylabex.OfoApp
import com.sylabex.app.R
import app.ui.binding.CategoryFilterBinding
import app.category.actions.CategoryFilterFragment
import app.category.actions.NearYouEmptyAction
import app.base.ext.ScreenUtils

class NearYouActivity : Hilt_NearYouActivity<ViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as CategoryFilterBinding).space.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ScreenUtils.getStatusBarHeight(this@NearYouActivity)
        }
        (binding as CategoryFilterBinding).closeButton.setOnClickListener { this@NearYouActivity.finish() }
        // The prompt text asks for location while none is granted, and otherwise opens the next category.
        (binding as CategoryFilterBinding).emptyInterceptDesc.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 16))

        (binding as CategoryFilterBinding).titleText.text = getString(R.string.near_you)

        // Neither fine nor coarse location granted: show the permission prompt instead of the list
        if (ContextCompat.checkSelfPermission(OfoApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(OfoApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            // Either permission alone is enough to skip this branch. For example, coarse granted
            // and fine denied goes to showNearYouFragment. The arguments map to the prompt icon,
            // then emptyInterceptDesc, then emptyInterceptTitle, in that order.
            showPermissionDenied(R.mipmap.icon_category_filter_no_location, R.string.grant_location_permission, R.string.please_grant_ofo)
            // This branch logs its own impression because showNearYouFragment, which logs one as
            // well, is not called on this path.
            GAEvent("impr").apply {
                setPageName("near you")
                setCampaign("social")
                track2()
            }
        } else {
            showNearYouFragment()
        }
    }

    /**
     * A list already in fl_container (one restored with the activity) is kept rather than a second
     * one stacked on it. Each call logs another impression.
     */
    fun showNearYouFragment() {
        GAEvent("impr").apply {
            setPageName("near you")
            setCampaign("social")
            track2()
        }

        (binding as CategoryFilterBinding).topBackground.background = ContextCompat.getDrawable(this, R.drawable.bg_category_near_you)
        (binding as CategoryFilterBinding).topIcon.setImageResource(R.mipmap.icon_category_near_you)
        (binding as CategoryFilterBinding).emptyInterceptLayout.isVisible = false

        (supportFragmentManager.findFragmentById(R.id.fl_container) as? CategoryFilterFragment ?: CategoryFilterFragment()).run {
            // Written before the add, so a new fragment already has its type when it is attached.
            // A reused fragment has its type overwritten with the same value.
            arguments = bundleOf("type" to "near")

            // Reassigned on every call so that a restored fragment gets a callback tied to the
            // current activity.
            this.pendingCallback = NearYouEmptyAction(this@NearYouActivity, this)
            if (!isAdded) {
                // allowStateLoss keeps the add from throwing once state has been saved, but the
                // transaction may then not survive a restore.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(R.id.fl_container, this@run)
                }
            }
        }
    }

    /**
     * The casts of binding throughout this class assume this CategoryFilterBinding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryFilterBinding.inflate(layoutInflater)
    }

    /**
     * Turns the header into a blank state. It sets a white background from a color resource, and
     * setImageResource(0) removes the top icon. It also shows the prompt with the given icon and
     * strings. fl_container is not touched, so showNearYouFragment can later hide the prompt and
     * add the list.
     */
    fun showPermissionDenied(@DrawableRes icon: Int, @StringRes desc: Int, @StringRes title: Int) {
        (binding as CategoryFilterBinding).topBackground.background = ContextCompat.getDrawable(this, R.color.white)
        (binding as CategoryFilterBinding).topIcon.setImageResource(0)
        (binding as CategoryFilterBinding).emptyInterceptLayout.isVisible = true
        (binding as CategoryFilterBinding).emptyInterceptIcon.setImageResource(icon)
        (binding as CategoryFilterBinding).emptyInterceptDesc.text = getString(desc)
        (binding as CategoryFilterBinding).emptyInterceptTitle.text = getString(title)
    }
}
