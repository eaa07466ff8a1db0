/*
 * Runs one of five actions on a target object, chosen by the integer type given at construction.
 * The target is cast to the class that the type expects, so a mismatched pair throws
 * ClassCastException. Type 0 reposts a fresh instance of itself on the sky layout after 250 ms, so
 * one posted runnable drives the whole coin rain through the view's shared dropCount, dropPool and
 * random fields. The other types run once: they refresh the diamond balance, log and close the
 * bomb board, hide a mini-avatar animation, or mark a voice call as connected.
 */
package com.sylabex.party.redpacket

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylabex.bill.PaymentManager
import com.sylabex.party.view.PartyMiniAvatarView
import com.sylabex.third.voice.VoiceCallManager
import app.party.fragment.RedPacketFragment
import app.util3.write
import party.bomb.BombNumberBoard
import voiceengine.StartChatEvent

class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Drops one more coin and schedules the next one until 35 have fallen
                val rv = target as CoinsRainView
                if (rv.dropCount > 34) return
                // A skyWidth of 0 means the size has not been read yet, so width and height are
                // taken on the first drop that runs.
                if (rv.skyWidth == 0) {
                    rv.skyWidth = rv.width
                    rv.fallDistance = rv.height + 500
                }
                // Reuses a pooled drop when one exists, otherwise builds a new one; poll on a
                // non-empty pool returns a drop, so the !! holds.
                val rainDrop = if (rv.dropPool.isEmpty()) rv.RainDrop(rv.context) else rv.dropPool.poll()
                rainDrop!!.clickArea.isEnabled = true
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rv.addCoinView()
                // nextInt(200) - 500 gives -500 to -301, so each coin starts above the top edge.
                params.topMargin = rv.random.nextInt(200) - 500
                rv.addCoinView()
                // nextInt needs skyWidth - 300 above 0, so the view must be wider than 300 px; a
                // width of 1080 gives left margins from 0 to 779.
                params.leftMargin = rv.random.nextInt(rv.skyWidth - 300)
                rv.addCoinView()
                rainDrop.layoutParams = params
                rv.addCoinView()
                rv.skyLayout.addView(rainDrop)
                rv.animateFall(rainDrop)
                rainDrop.clickListener = CoinsBoxClickListener(rv, rainDrop)
                rv.dropCount++
                rv.skyLayout.postDelayed(DispatchRunnable(rv, 0), 250)
            }
            1 -> {
                val rg = target as RedPacketFragment
                rg.binding.tvAccountNum.text = PaymentManager.accountInfo.diamonds.toString()
            }
            2 -> {
                val bb = target as BombNumberBoard
                val builder = StringBuilder()
                val message = "BOMB_GAME_CLOSE"
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("BombNumberBoard") && !TextUtils.isEmpty(text)) {
                    write(2, "BombNumberBoard", text)
                }
                bb.stopBoard("game close")
            }
            3 -> {
                val av = target as PartyMiniAvatarView
                av.binding.pagImageView.pause()
                av.binding.pagImageView.visibility = View.GONE
            }
            4 -> {
                val vcm = target as VoiceCallManager
                // Only a call in state 1 moves on; it becomes state 2, and the timeout task is
                // removed so it cannot fire after connection.
                if (vcm.callState != 1 || vcm.callState == 2) return
                vcm.callState = 2
                vcm.mainHandler.removeCallbacks(vcm.timeoutTask)
                vcm.connectTime = System.currentTimeMillis()
                org.greenrobot.eventbus.EventBus.getDefault().post(StartChatEvent())
            }
        }
    }
}
