/*
 * Counts down in one-second ticks and shows the remaining time as HH:MM:SS on the entry view. On
 * finish it posts a LuckyBagHolder event carrying the unpaid bag info.
 */
package com.sylabex.party.view

import android.os.CountDownTimer
import android.view.View
import party.dialog.LuckyBagHolder

class LuckyBagCountDownTimer(millisInFuture: Long, val entryView: PaidGiftBagEntryView) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        org.greenrobot.eventbus.EventBus.getDefault().post(LuckyBagHolder(entryView.unpayLuckyBagInfo))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3725500 ms gives 3725 s, that is 1 h, 2 min and 5 s, shown as 01:02:05; hours
        // are not capped.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val hour = totalSeconds / 3600
        val minute = totalSeconds % 3600 / 60
        val sec = totalSeconds % 3600 % 60
        val countDownText = java.lang.String.format(
            "%02d:%02d:%02d", *arrayOf<Any>(
            hour,
            minute,
            sec
        ))
        entryView.binding.countDownText.apply {
            text = countDownText
            // The formatted text is never empty, so this always resolves to VISIBLE.
            visibility = if (entryView.binding.countDownText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    }
}
