/*
 * Plays a PAG gift animation between a sender and a receiver mic status, for the gift's play
 * seconds multiplied by its count. A Countdown calls resetGift when time runs out, and resetGift
 * clears the animation, the timer and both statuses. showGift has three cases: start when idle,
 * extend the timer for the same gift, or switch animation and restart the timer for a different
 * gift. Detaching from the window also resets, so the timer stops once the view leaves the window.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.party.view.Countdown
import app.ui2.pausePag
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

class PartyAvatarBetweenGiftAnimView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var fromMicStatus: MicStatus? = null
    var toMicStatus: MicStatus? = null

    /**
     * Non-null only while an animation is active; it is set last in showGift, so the checks there
     * compare against the previous gift.
     */
    var currentGift: Gift? = null
        private set
    var giftTimer: Countdown? = null
    private var giftAnimView: PAGImageView? = null

    fun resetGift() {
        // When idle there is nothing to clear, so the timer and statuses are left as they are.
        if (currentGift == null) {
            return
        }
        giftAnimView?.apply {
            setComposition(null)
            pausePag()
            visibility = View.GONE
        }

        currentGift = null
        // Cancels the ticker before dropping the timer reference.
        giftTimer?.apply {
            ticker?.cancel()
            isRunning = false
        }
        giftTimer = null
        fromMicStatus = null
        toMicStatus = null
    }

    fun showGift(from: MicStatus?, to: MicStatus?, gift: Gift?, filePath: String?) {
        // A missing gift, empty path, zero or null play seconds, or a non-positive count leaves
        // the current state untouched.
        if (gift == null || filePath.isNullOrEmpty()) {
            return
        }
        val playSecond = gift.fly_mic_play_second
        if (playSecond == 0L || playSecond == null) {
            return
        }
        if (gift.gift_num <= 0) {
            return
        }
        // Example: a play second value of 3 with a gift_num of 2 gives 3 * 2 * 1000 = 6000 ms.
        val duration = playSecond * gift.gift_num * 1_000
        fromMicStatus = from
        toMicStatus = to
        val current = currentGift
        when {
            // 本 View 没有正在执行动画，启动一个新的定时器，播放动画
            current == null -> {
                giftTimer = Countdown(duration) {
                    resetGift()
                }.also { it.start() }
                playAnimation(filePath)
            }

            // 本 View 正在播放相同的动画，仅延长定时器
            current.id == gift.id -> {
                // The same gift adds time rather than replacing it: 2000 ms left plus 6000 gives
                // 8000. A running timer is restarted so the new remaining time takes effect.
                giftTimer?.apply {
                    remainingMillis += duration
                    if (isRunning) {
                        ticker?.cancel()
                        isRunning = false
                        start()
                    }
                }
            }

            // 本 View 正在播放不同的动画，切换动画并重置定时器
            else -> {
                // Unlike the same-gift case, the remaining time is replaced by the new duration,
                // not added to.
                giftAnimView?.let { it.pausePag() }
                playAnimation(filePath)
                giftTimer?.apply {
                    ticker?.cancel()
                    isRunning = false
                    remainingMillis = duration
                    start()
                }
            }
        }
        currentGift = gift
    }

    private fun playAnimation(path: String) {
        // The PAG view is created once and reused for later gifts.
        if (this.giftAnimView == null) {
            giftAnimView = PAGImageView(context).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        val file = PAGFile.Load(path)
        giftAnimView?.apply {
            visibility = View.VISIBLE
            setComposition(file)
            setRepeatCount(0)
            setScaleMode(PAGScaleMode.Zoom)
            play()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        resetGift()
    }
}
