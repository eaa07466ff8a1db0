/*
 * Screen for the verified category: a certified user goes straight to a filtered list, others see
 * a prompt with their avatar, a certification button and an animation. Between onCreate and
 * onDestroy the activity listens on EventBus for a PageFlag after certification is submitted and
 * passes it to CertifyNavigator, whose callback switches to the list. resetViews hides every
 * section and sets the header art, and runs before either state is shown.
 */
package com.sylabex.ofo.business.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import analytics.GAEvent
import app.certify.CertifyNavigator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CategoryFilterBinding as TmdCategoryFilterBinding
import app.base.ext.ScreenUtils
import im.model.PageFlag
import app.ui2.loadImage
import app.category.actions.CategoryFilterFragment
import app.category.actions.VerifiedPageSetup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGFile
import org.libpag.PAGScaleMode

@AndroidEntryPoint
class VerifiedActivity : Hilt_VerifiedActivity<TmdCategoryFilterBinding>() {

    /**
     * Runs on EventBus's posting thread; showCertifyResult is handed a callback that switches the
     * screen to the list.
     */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: PageFlag) {
        CertifyNavigator.showCertifyResult(event) {
            showVerifiedFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any view setup and unregistered in onDestroy, so events only arrive
        // while the activity lives.
        EventBus.getDefault().register(this)
        // Top spacer takes the height of the status bar
        binding.space.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ScreenUtils.getStatusBarHeight(this@VerifiedActivity)
        }
        binding.closeButton.setOnClickListener { finish() }
        binding.emptyInterceptDesc.setOnClickListener { finish() }
        binding.titleText.text = getString(R.string.verified)
        // certified is nullable; null is treated as not certified.
        if (UserUtils.currentUser.certified == true) {
            showVerifiedFragment()
        } else {
            GAEvent("impr").apply {
                setPageName("verified")
                setCampaign("social")
                track2()
            }
            // Runs first so the prompt section is the only one made visible.
            resetViews()
            val user = UserUtils.currentUser

            binding.clVerified.visibility = View.VISIBLE
            binding.avatar.loadImage(user.avatar)
            binding.certificationButton.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 17))
            val file = PAGFile.Load(assets, "authentication_tip.pag")
            binding.pagAnimation.setComposition(file)
            binding.pagAnimation.setRepeatCount(0)
            binding.pagAnimation.setScaleMode(PAGScaleMode.Zoom)
            binding.pagAnimation.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the animation, which may still be playing if the prompt was shown when the screen
        // closes.
        binding.pagAnimation.stop()
    }

    override fun inflateBinding(li: LayoutInflater): TmdCategoryFilterBinding {
        return TmdCategoryFilterBinding.inflate(li)
    }

    fun showVerifiedFragment() {
        GAEvent("impr").apply {
            setPageName("verified")
            setCampaign("social")
            track2()
        }
        resetViews()
        // Reuses a fragment already in fl_container; either way its arguments and pendingCallback
        // are set again, so a restored fragment also gets the verified type and a setup bound to
        // this activity.
        val fragment = (supportFragmentManager.findFragmentById(R.id.fl_container) as? CategoryFilterFragment ?: CategoryFilterFragment()).apply {
            arguments = bundleOf(
                "type" to "verified"
            )
            pendingCallback = VerifiedPageSetup(this@VerifiedActivity, this)
        }
        // A list already in fl_container (one restored with the activity) is kept rather than a
        // second one added. Allowing state loss lets this run from the event callback after state
        // is saved, at the cost of the transaction not being restored.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_container, fragment)
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Also called before the list is added, so the prompt, empty and same-goal sections stay
     * hidden under it.
     */
    fun resetViews() {
        binding.topBackground.background =
            ContextCompat.getDrawable(this, R.drawable.bg_category_verified)
        binding.topIcon.setImageResource(R.mipmap.icon_category_verified)

        binding.flEmptyIntercept.visibility = View.GONE
        binding.clVerified.visibility = View.GONE
        binding.clSame.visibility = View.GONE
        binding.pagAnimation.stop()
    }
}
