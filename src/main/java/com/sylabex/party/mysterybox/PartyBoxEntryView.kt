/*
 * Entry view for party box rains: binds its children once inflated, sends taps to a shared click
 * listener with mode 9, and holds countdown state.
 */
package com.sylabex.party.mysterybox

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyBoxEntryBinding
import party.boxrain.BoxEntryCountDownTimer
import party.dialog.PartyClickListener

class PartyBoxEntryView constructor(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    lateinit var binding: PartyBoxEntryBinding
    var rainModels: List<CountDownBoxRainModel>? = null
    var countDownTimer: BoxEntryCountDownTimer? = null

    override fun onDetachedFromWindow() {
        // Cancelled before super so a running countdown does not keep going after the view leaves
        // the window.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyBoxEntryBinding.bind(this)
        setOnClickListener(PartyClickListener(this, 9))
    }

}
