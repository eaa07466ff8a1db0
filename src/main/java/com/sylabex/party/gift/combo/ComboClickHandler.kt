/*
 * Handles a tap on the combo button. It vibrates briefly, queues one more send of the current
 * gift, restarts the three-second combo countdown and reports the click.
 */
package com.sylabex.party.gift.combo

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.os.Vibrator
import androidx.exifinterface.media.TrackingHelpers
import mq.ComboTimer
import app.layout.MiscUtils as VibratorUtils

class ComboClickHandler : PartyGiftComboView.ComboClickListener {

    override fun onComboClick() {
        logCombo("onComboClick")
        // 如果VibratorUtils没有初始化，则获取系统服务初始化一下
        if (VibratorUtils.vibrator == null) {
            VibratorUtils.vibrator =
                Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        VibratorUtils.vibrator?.vibrate(50L)

        PartyGiftComboController.currentGift?.let {
            // A click queues a send only while a gift is showing. If a request is already in
            // flight, the success callback drains the queue, so only an idle controller is started
            // here.
            PartyGiftComboController.pendingCombos++
            if (!PartyGiftComboController.serviceRunning) {
                PartyGiftComboController.startComboService()
            }
        }

        PartyGiftComboController.comboTimer?.cancel()
        PartyGiftComboController.comboTimer = ComboTimer(3000L, 20L).apply {
            start()
        }
        PartyGiftComboController.comboCount++

        TrackingHelpers.trackPageEvent("click", "party_room", "combo", "party") // 点击上报
    }
}
