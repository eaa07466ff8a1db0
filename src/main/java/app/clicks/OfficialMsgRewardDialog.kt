/*
 * Shows a coin-reward dialog for an official message. onCreateView inflates the layout, checks
 * five required child views in a fixed order and builds the binding, or throws naming the first
 * view it could not find. onViewCreated then fills that binding from the "percent" and "num"
 * arguments. A nonzero percent selects the "exceeded" text and high-top images, zero selects the
 * "won" text and mid-top images, and a Hindi app locale switches to the "_in" image variants.
 */
package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProfileHeaderBinding
import com.sylabex.app.R
import locale.LocaleHelper as LocaleProvider
import java.util.Locale

class OfficialMsgRewardDialog : HiltViewBase() {
    lateinit var binding: ProfileHeaderBinding
    companion object {
        /**
         * Fallback for a missing percent, and also the value that means "not high", so a real
         * percent of 0 is treated like no percent.
         */
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With a null parent the root's layout_ attributes are not applied; the dialog window
        // sizes the view instead.
        val view = inflater.inflate(R.layout.dialog_official_msg_reward, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.iv_close
        // findChildViewById returns null when the id is absent, and id is moved forward before
        // each lookup so the error below names the right view.
        val closeView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
        if (closeView != null) {
            id = R.id.iv_coin
            val coinView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_coin) as AppCompatImageView?
            if (coinView != null) {
                id = R.id.iv_top
                val topView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_top) as AppCompatImageView?
                if (topView != null) {
                    id = R.id.tv_coin_num
                    val coinNumView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_coin_num) as TextView?
                    if (coinNumView != null) {
                        id = R.id.tv_receive
                        val receiveView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_receive) as TextView?
                        if (receiveView != null) {
                            // Assumes the layout's root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            binding = ProfileHeaderBinding(layout, closeView, coinView, topView, coinNumView, receiveView)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; for example, if iv_top is missing, id still holds
        // R.id.iv_top.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so the fallback only applies when there are
        // no arguments at all.
        val percent = arguments?.getInt("percent") ?: defaultValue
        // Only null arguments dismiss the dialog; arguments without "num" give 0 coins and the
        // dialog still shows.
        val coinsNum = arguments?.getInt("num") ?: run {
            dismissAllowingStateLoss()
            return
        }

        val isOfoHigh = percent != defaultValue
        // Locale.equals also compares country, so an app locale of hi-IN does not match and gets
        // the non-Hindi images.
        val isHindi = LocaleProvider.getAppLocale() == Locale("hi")
        if (isOfoHigh) {
            // The percent is formatted with a sign, e.g. 30 becomes "30%".
            binding.subtitleText.text = getString(R.string.you_have_exceeded_ofo, "$percent%")
            binding.closeIcon.setImageResource(R.mipmap.icon_official_msg_coin)
            if (isHindi) {
                binding.moreIcon.setImageResource(R.mipmap.bg_official_msg_reward_high_top_in)
            } else {
                binding.moreIcon.setImageResource(R.mipmap.bg_official_msg_reward_high_top)
            }
        } else {
            binding.subtitleText.text = getString(R.string.you_have_won, "$coinsNum")
            binding.closeIcon.setImageResource(R.mipmap.icon_reward_coin)
            if (isHindi) {
                binding.moreIcon.setImageResource(R.mipmap.bg_official_msg_reward_mid_top_in)
            } else {
                binding.moreIcon.setImageResource(R.mipmap.bg_official_msg_reward_mid_top)
            }
        }

        // Set in both branches, so the coin count always appears in the title whatever percent is.
        binding.titleText.text = getString(R.string.official_reward_coins, coinsNum.toString())


        binding.avatarImage.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 4))
    }
}
