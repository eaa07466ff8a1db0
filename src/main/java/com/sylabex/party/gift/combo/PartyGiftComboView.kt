/*
 * Combo button view that inflates its layout, forwards taps on the gift body to a listener, and
 * shows the remaining countdown as a progress bar. Each instance adds itself to the controller's
 * activeViews when built and leaves it when detached.
 */
package com.sylabex.party.gift.combo

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.app.R
import com.sylabex.app.databinding.ViewGiftComboBinding
import com.sylabex.compat.BaseActivity
import mq.TickListener
import app.ui2.pausePag

class PartyGiftComboView(
    context: BaseActivity
) : ConstraintLayout(context, null, 0), TickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val binding: ViewGiftComboBinding

    var comboClickListener: ComboClickListener? = null


    var comboCount = 1


    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_gift_combo, this, true)
        binding = ViewGiftComboBinding.bind(rootView)

        // The range matches the controller's 3000 ms countdown, so a full bar means a freshly
        // restarted timer.
        binding.progressCombo.setProgress(3000)
        binding.progressCombo.setMax(3000)
        binding.ivComboBody.setOnClickListener {
            comboClickListener?.onComboClick()
        }

        PartyGiftComboController.activeViews.add(this)
    }

    private fun setProgress(progress: Int) {
        binding.progressCombo.setProgress(progress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pagView.pausePag()
        PartyGiftComboController.activeViews.remove(this)
    }

    interface ComboClickListener {
        fun onComboClick()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Remaining milliseconds map one to one onto progress, e.g. 1500 ms left shows a half-full
        // bar.
        setProgress(millisUntilFinished.toInt())
    }
}
