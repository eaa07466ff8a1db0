/*
 * Gives a toolbar entry an animated icon that opens the paid gift bag dialog with the current
 * unpaid bag info. The binding is created in onFinishInflate, so the view must come from XML
 * inflation before binding is used. Clicks are debounced, and any countdown timer is cancelled on
 * detach.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PayPaidGiftBagEntryBinding
import app.ui2.loadGifResource
import com.sylabex.app.R
import com.sylabex.party.entity.UnpayLuckyBagInfo
import party.dialog.PaidGiftBagDialog

class PaidGiftBagEntryView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Assigned from outside; this view only cancels it.
     */
    var countDownTimer: LuckyBagCountDownTimer? = null
    var unpayLuckyBagInfo: UnpayLuckyBagInfo? = null
    lateinit var binding: PayPaidGiftBagEntryBinding

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PayPaidGiftBagEntryBinding.bind(this)
        setOnClickListener {
            // Disabling clicks for 500 ms drops repeated taps, so one tap opens one dialog.
            if (it.isClickable) {
                it.isClickable = false
                PaidGiftBagDialog.Launcher.show(
                    context,
                    unpayLuckyBagInfo,
                    true,
                    "room_toolbar"
                )
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
        }
        binding.icon.loadGifResource(R.mipmap.party_paid_gift_bag_entry, -1)
    }
}
