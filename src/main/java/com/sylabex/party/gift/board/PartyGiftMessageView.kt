/*
 * Displays one gift row and its "xN" multiplier, driven by BoardLayoutView. setCountView writes
 * the count text, pulses it, and pulses the gift icon on multiples of ten. It also plays one-shot
 * effects when the count first reaches 10 and when it first reaches 100. addGiftCount adds to the
 * shown count, while updateCountFrom sets it from a Gift's total. The binding exists only after
 * inflation. Detaching stops the animations and drops pending handler callbacks.
 * GiftMessageMatcher decides whether two messages belong to the same gift combo.
 */
package com.sylabex.party.gift.board

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import app.ui.binding.GiftMessageBinding
import app.ui2.pausePag
import app.ui2.playPagFileDefault

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult

class PartyGiftMessageView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Assigned in onFinishInflate, so using it on a view not created by inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GiftMessageBinding
    var sendScope = 0
    var sender: UserInfo? = null
    var receiver: UserInfo? = null
    var message: ChatMessage? = null

    /**
     * Base value for addGiftCount; setCountView overwrites it on every update.
     */
    private var displayCount : Int = DEFAULT_VALUE
    /**
     * Together with the next flag, lets each effect play at most once per view instance.
     */
    private var niceAnimPlayed = false
    private var greatAnimPlayed = false

    private var countScaleAnimation : AnimationSet? = null
    private var milestoneAnimation : AnimationSet? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    var showPage = "party"

    private fun setCountView(count : Int) {
        displayCount = count

        // Zero or negative counts show blank, 12000 shows "x9999+", and 42 shows "x42".
        if (count <= 0){
            binding.countText.text = ""
        }else if (count > 9999) {
            binding.countText.text = "x9999+"
        }else {
            binding.countText.text = "x$count"
        }

        // Built once and reused: two 300 ms scales about the center, with the second starting
        // after the first.
        if (countScaleAnimation == null) {
            countScaleAnimation = AnimationSet(true)
            val animation1 = ScaleAnimation(1f, 1.2f,1f,1.2f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
            animation1.duration = 300
            animation1.interpolator = LinearInterpolator()
            val animation2 = ScaleAnimation(1f, 0.8f,1f,0.8f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
            animation2.startOffset = 300
            animation2.duration = 300
            animation2.interpolator = LinearInterpolator()
            countScaleAnimation?.addAnimation(animation1)
            countScaleAnimation?.addAnimation(animation2)
        }
        // Clearing first restarts the pulse on every update, even while the previous pulse is
        // still running.
        binding.countText.clearAnimation()
        binding.countText.startAnimation(countScaleAnimation)

        // Multiples of ten include 0, so a zero count also pulses the icon.
        if (count % 10 == 0) {
            if (milestoneAnimation == null) {
                milestoneAnimation = AnimationSet(true)
                val animation1 = ScaleAnimation(1f, 1.2f,1f,1.2f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
                animation1.duration = 300
                animation1.interpolator = LinearInterpolator()
                val animation2 = ScaleAnimation(1f, 0.8f,1f,0.8f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
                animation2.startOffset = 300
                animation2.duration = 300
                animation2.interpolator = LinearInterpolator()
                milestoneAnimation?.addAnimation(animation1)
                milestoneAnimation?.addAnimation(animation2)
            }
            binding.giftIcon.clearAnimation()
            binding.giftIcon.startAnimation(milestoneAnimation)
        }

        // The thresholds use >=, so a jump from 5 to 120 plays both effects in the same call.
        if (count >= 10 && !niceAnimPlayed) {
            binding.pagView.playPagFileDefault("slide_nice.pag", 1)
            niceAnimPlayed = true
        }

        if (count >= 100 && !greatAnimPlayed) {
            binding.pagView.playPagFileDefault("slide_great.pag",1)
            greatAnimPlayed = true
        }
    }

    fun addGiftCount(gift: Gift) {
        setCountView(displayCount + gift.sendCount)
    }

    companion object {
        @JvmStatic
        fun updateCountFrom(target: PartyGiftMessageView, data: Gift?) {
            // Counts of zero or less are shown as 1. data must be non-null, or !! throws.
            var sendCount = data!!.sendCount
            if (sendCount <= 0) {
                sendCount = 1
            }
            target.setCountView(sendCount)
        }

        const val DEFAULT_VALUE = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GiftMessageBinding.bind(this)
    }

    /**
     * Nulling the animation sets makes any later setCountView rebuild them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pagView.pausePag()
        milestoneAnimation?.cancel()
        milestoneAnimation = null
        countScaleAnimation?.cancel()
        countScaleAnimation = null
        handler.removeCallbacksAndMessages(null)
    }

    object GiftMessageMatcher {

        @JvmStatic
        fun isSameGift(a: ChatMessage, b: ChatMessage): Boolean {
            // A missing sender or gift becomes "null" in the key, so two messages that both lack
            // them compare equal.
            val itemA = "${(a.formatContent["from"] as UserInfo?)?.virtual_uid}_${(a.formatContent["data"] as Gift?)?.id}"
            val itemB = "${(b.formatContent["from"] as UserInfo?)?.virtual_uid}_${(b.formatContent["data"] as Gift?)?.id}"
            return itemA == itemB
        }

        @JvmStatic
        fun hasSameSendResults(a: ChatMessage, b: ChatMessage): Boolean {
            // A missing or non-list "send_results" means no match, so such messages never merge.
            val listA = a.formatContent["send_results"] as? ArrayList<*> ?: return false
            val listB = b.formatContent["send_results"] as? ArrayList<*> ?: return false

            // After the size check, the lists are compared as sets of user_id. For example, [1,1]
            // against [1,2] passes, because each id on the left appears on the right. Every
            // element must be a SendGiftResult, or the cast throws.
            if (listA.size != listB.size) return false

            for (itemA in listA) {
                val idA = (itemA as SendGiftResult).user_id
                val listBMatches = listB.map { (it as SendGiftResult).user_id }
                if (idA !in listBMatches) return false
            }
            return true
        }
    }

}
