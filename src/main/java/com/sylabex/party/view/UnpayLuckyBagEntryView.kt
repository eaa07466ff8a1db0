/*
 * Corner entry for an unpaid lucky bag. It shows a fixed icon, and a tap opens UnpayLuckyBagDialog
 * with the current unpayLuckyBagInfo and logs a click event. The countdown timer and the bag info
 * are both supplied from outside, and the timer is cancelled when the view leaves the window.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.ui.binding.LuckyBagEntryBinding
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.party.entity.UnpayLuckyBagInfo
import party.dialog.UnpayLuckyBagDialog

class UnpayLuckyBagEntryView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    lateinit var binding: LuckyBagEntryBinding
    var countdownTimer: UnpayLuckyBagCountDownTimer? = null
    /**
     * May still be null when tapped, and it is passed to the dialog as it is.
     */
    var unpayLuckyBagInfo: UnpayLuckyBagInfo? = null

    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LuckyBagEntryBinding.bind(this)
        Glide.with(binding.iconView).load(
            R.mipmap.party_unpay_lucky_bag_entry
        ).into(binding.iconView)
        // Clicks are ignored until 500 ms after the last handled one.
        setOnClickListener {
            if (isClickable) {
                isClickable = false
                // Opened from the corner entry with source "right_corner" and the fixed argument
                // false.
                UnpayLuckyBagDialog.show(context, unpayLuckyBagInfo, false, "right_corner")
                val event = GAEvent("click")
                event.setPageName("party_room")
                event.setCampaign("party")
                event.setPageElement("coins_rain")
                event.setSource("room_toolbar")
                event.track2()
                // Turns taps back on after the delay. The view's own isClickable flag serves as
                // the lock.
                postDelayed({ isClickable = true }, 500)
            }
        }
    }
}
