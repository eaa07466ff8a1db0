/*
 * Red packet entry view that binds its layout after inflation and sends clicks to
 * PartyClickListener2 with code 26. It holds an optional countdown timer and coin rain models, and
 * it cancels the timer when detached.
 */
package com.sylabex.party.redpacket

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RedPacketEntryBinding
import app.landenor.PartyClickListener2
import app.party.fragment.RedPacketEntryCountdownTimer

/**
 * @description: 红包入口
 */
class RedPacketEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var countDownTimer: RedPacketEntryCountdownTimer? = null

    lateinit var binding: RedPacketEntryBinding

    var coinsRainModels: MutableList<CountDownCoinsRainModel>? = null

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit and set only here, so reading it earlier throws.
        binding = RedPacketEntryBinding.bind(this)
        setOnClickListener(PartyClickListener2(this, 26))
    }
}
