/*
 * Shows the remaining time on the entry view's countdown as HH:MM:SS once per second. When time
 * runs out it posts an UnpayLuckyBagTimeoutEvent carrying the entry view's lucky bag info to the
 * default EventBus.
 */
package com.sylabex.party.view

import android.os.CountDownTimer
import android.view.View
import party.dialog.UnpayLuckyBagTimeoutEvent

class UnpayLuckyBagCountDownTimer(
    millisInFuture: Long,
    private val entryView: UnpayLuckyBagEntryView
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        org.greenrobot.eventbus.EventBus.getDefault().post(UnpayLuckyBagTimeoutEvent(entryView.unpayLuckyBagInfo))
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,400 ms left gives 3725 s, which is 1 hour, 2 minutes and 5 seconds,
        // shown as 01:02:05; hours are not capped at 99.
        val seconds = (millisUntilFinished / 1000).toInt()
        val hours = seconds / 3600
        val minutes = (seconds - hours * 3600) / 60
        val remainingSeconds = seconds - hours * 3600 - minutes * 60
        val countDownText = java.lang.String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        entryView.binding.countDownView.text = countDownText
        entryView.binding.countDownView.visibility = if (entryView.binding.countDownView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
