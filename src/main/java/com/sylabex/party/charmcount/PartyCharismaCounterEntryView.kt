/*
 * Entry view for the charisma counter that binds its layout once inflated and routes its own
 * clicks through ClickDispatcher with code 13. It exposes timeInfo and a countdown timer for other
 * code to set.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.message.handler.CharismaCounterTimeInfo
import app.charisma.CharismaEntryCountdownTimer
import app.ui.binding.CharismaCounterEntryBinding
import app.dialog.match.ClickDispatcher

class PartyCharismaCounterEntryView : ConstraintLayout {
    companion object {
        const val DEFAULT_STATE = 0
    }
    lateinit var binding: CharismaCounterEntryBinding
    var timeInfo: CharismaCounterTimeInfo? = null
    var countDownTimer: CharismaEntryCountdownTimer? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CharismaCounterEntryBinding.bind(this)
        setOnClickListener(ClickDispatcher(this, 13))
    }

    override fun onDetachedFromWindow() {
        // Cancels any running countdown when the view leaves the window, so the timer stops
        // ticking for a detached view.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
