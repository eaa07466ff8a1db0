/*
 * Shows a vertical stack of animated gift rows, built from chat messages whose "data" entry holds
 * a Gift, with at most three rows on screen at a time. addMessage handles each new message in one
 * of three ways. It can merge the message into a visible row for the same sender, gift and
 * recipients, adding to its count and restarting that row's timer. It can add the count to a
 * queued message that matches in the same way. Otherwise it queues the message and calls
 * showNextPendingMessage. That method pops the oldest queued message, builds and binds a
 * PartyGiftMessageView, and runs its slide-in, hold and slide-out AnimatorSet. The set is kept in
 * the view's tag so that a later merge can cancel it.
 */
package com.sylabex.party.gift.board

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift

import app.landenor.PartyClickListener2
import app.gift.animation.GiftMessageBackgroundTarget
import app.gift.animation.GiftRemovalAnimatorListener
import app.gift.animation.IdleAnimatorListener
import app.gift.animation.NoOpAnimatorListener
import app.gift.animation.ViewRemovalAnimatorListener
import app.recharge.ActionClickListener
import app.ui.binding.GiftMessageBinding
import app.ui2.loadImageSimple
import app.ui3.SwitchClickListener
import app.base.ext.ScreenUtils as DensityUtils

import java.util.LinkedList

class BoardLayoutView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Messages waiting for a free row, kept first-in first-out: add appends at the tail and pop
     * takes from the head. A queued message's Gift.sendCount keeps growing as matching messages
     * merge into it.
     */
    val pendingMessages = LinkedList<ChatMessage>()
    /**
     * Copied into each row only when the row is built, so changing it later leaves rows already on
     * screen as they were.
     */
    var showPage = "party"
    fun addMessage(message: ChatMessage) {
        // These are set again on every call, so each message installs a new LayoutTransition on
        // the container.
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        // Messages without a gift under "data" are dropped here. The cast accepts only a Gift or
        // null.
        val gift = message.formatContent["data"] as Gift? ?: return

        // A row matches only when both checks pass: the same "senderUid_giftId" key and the same
        // set of recipient user_ids.
        val existing = children.firstOrNull { view ->
            view is PartyGiftMessageView &&
                    view.message?.let { existing ->
                        PartyGiftMessageView.GiftMessageMatcher.isSameGift(message, existing) &&
                                PartyGiftMessageView.GiftMessageMatcher.hasSameSendResults(message, existing)
                    } == true
        }

        if (existing != null) {
            (existing as PartyGiftMessageView).addGiftCount(gift)
            // The shown row's Gift keeps the running total used by its delayed count update.
            (existing.message?.formatContent?.get("data") as Gift?)?.let { it.sendCount += gift.sendCount }
            // The tag is cleared before cancelling, so it no longer refers to the stopped set.
            if (existing.tag is AnimatorSet) {
                val animatorSet = existing.tag as AnimatorSet
                existing.tag = null
                animatorSet.cancel()
            }
            val screenWidth = context.resources.displayMetrics.widthPixels
            // With a single target value the animator starts from the current translationX. A row
            // already at 0 simply holds for 3000 ms, while a row caught mid-exit glides back to 0
            // over that time.
            val animatorIn = ObjectAnimator.ofFloat(existing, "translationX", 0f).apply {
                duration = 3000
                addListener(NoOpAnimatorListener())
            }
            val animatorOut = ObjectAnimator.ofFloat(existing, "translationX", -screenWidth.toFloat())
                .apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                }
            val set = AnimatorSet()
            set.playSequentially(animatorIn, animatorOut)
            set.start()
            existing.tag = set

            set.addListener(ViewRemovalAnimatorListener(existing, set, this))
            return
        }

        // When no visible row matches, the count is folded into a matching queued message instead.
        // For example, a queued gift with count 5 plus a new one with count 3 leaves 8, which
        // updateCountFrom shows once the row appears.
        val pending = pendingMessages.firstOrNull {
            PartyGiftMessageView.GiftMessageMatcher.isSameGift(it, message) &&
                    PartyGiftMessageView.GiftMessageMatcher.hasSameSendResults(it, message)
        }
        if (pending != null) {
            val pendingGift = pending.formatContent["data"] as Gift?
            if (pendingGift != null) {
                pendingGift.sendCount += (message.formatContent["data"] as Gift?)?.sendCount ?: 0
            }
            return
        }

        pendingMessages.add(message)
        showNextPendingMessage()
    }

    fun showNextPendingMessage() {
        // When three rows are already shown, the message stays queued and nothing is built.
        if (pendingMessages.isEmpty() || childCount >= 3) return

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        val message = pendingMessages.pop()
        // Inflated without a parent; the layout params are supplied at addView.
        val displayView = GiftMessageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_party_message_gift, null, false)
        ).root
        displayView.showPage = showPage
        displayView.message = message

        val content = message.formatContent
        val gift = content["data"] as Gift?

        if (content.containsKey("to")) {
            displayView.receiver = content["to"] as UserInfo?
        }
        displayView.sender = content["from"] as UserInfo?
        if (content.containsKey("all")) {
            try {
                // "all" is parsed through its string form. A value whose string is "2" gives scope
                // 2, but "2.0" throws, is caught, and leaves sendScope at 0, which falls to the
                // single-receiver text.
                displayView.sendScope = content["all"].toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        displayView.binding.avatar.bindUser(displayView.sender, true)

        // The suit's tray file id is preferred; the ribbon file id from the resources in use is
        // the fallback.
        val guid = gift?.current_suit?.gift_tray?.fileid
            ?: gift?.current_used_resources?.gift_ribbon?.fileid

        if (!guid.isNullOrEmpty() && ActivityCompatHelper.assertValidRequest(displayView.context)) {
            // The base comes from the "ofo.base_url" system property, with the built-in default
            // used when it is unset; the guid is appended under the simage path.
            val url = System.getProperty("ofo.base_url", "https://prod.party.example/") + "api/sns/v1/app/simage/$guid"

            // 使用 Glide 异步下载背景图
            Glide.with(displayView.binding.contentLayout)
                .load(url)
                .skipMemoryCache(true)
                .into(
                    GiftMessageBackgroundTarget(displayView)
                )
        }

        displayView.binding.giftIcon.setOnClickListener(ActionClickListener(4))
        displayView.binding.giftIcon.loadImageSimple(gift?.thumbnail)

        if (displayView.sender != null) {
            displayView.binding.nameText.text = displayView.sender?.getNicknameVirtualShow()
        } else {
            displayView.binding.nameText.text = ""
        }

        // Used only for scope 3, where a missing list yields the text " people".
        val sendResults = content["send_results"] as? ArrayList<*>

        // 1	全麦上 all of the microphone
        // 2	全场 everyone
        // 3	指定人多人 multiple people
        // 其他	指定人单人 individual
        val descText = when (displayView.sendScope) {
            1 ->
                displayView.context.getString(R.string.party_all_on_mic)

            2 ->
                displayView.context.getString(R.string.party_everyone)

            3 -> {
                // 多人
                "${sendResults?.size ?: ""} people"
            }

            else -> {
                val receiver = displayView.receiver
                if (receiver != null) receiver.getNicknameVirtualShow() else ""
            }
        }

        displayView.binding.descText.text = displayView.context.getString(R.string.send_gift_new, descText)
        displayView.binding.descText.setOnClickListener(PartyClickListener2(displayView, 18))

        displayView.binding.avatar.setOnClickListener(SwitchClickListener(10, message, displayView))

        displayView.binding.nameText.movementMethod = LinkMovementMethod.getInstance()

        // The count is set 300 ms after the row is built, from the same Gift object that merges
        // add to. If a count-3 merge arrives before then on a row whose gift holds 5, the row
        // briefly shows x3 and then x8. A merge after the delay adds 3 to the displayed 5, also
        // giving x8.
        displayView.handler.postDelayed({
            PartyGiftMessageView.updateCountFrom(displayView, gift)
        }, 300)

        // Any page other than "party" gets the dark background.
        if (displayView.showPage == "party"){
            val drawable = ContextCompat.getDrawable(displayView.context, R.drawable.party_board_gift_bg)
            displayView.binding.contentLayout.background = drawable
        }else {
            val drawable = ContextCompat.getDrawable(displayView.context, R.drawable.party_board_gift_bg_dark)
            displayView.binding.contentLayout.background = drawable
        }

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.marginStart = DensityUtils.dp2px(10f)

        addView(displayView, lp)

        val screenWidth = context.resources.displayMetrics.widthPixels
        // The row starts 300 dp to the left. It slides in over 300 ms, decelerating, holds for
        // 3000 ms, then exits to minus the screen width over 300 ms, accelerating: 3.6 s in total.
        displayView.translationX = -DensityUtils.dp2px(300f).toFloat()

        val animatorIn = ObjectAnimator.ofFloat(displayView, "translationX", 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        val animatorStay = ObjectAnimator.ofFloat(displayView, "translationX", 0f).apply {
            duration = 3000
            addListener(IdleAnimatorListener())
        }
        val animatorOut = ObjectAnimator.ofFloat(displayView, "translationX", -screenWidth.toFloat()).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
        }

        val set = AnimatorSet()
        set.playSequentially(animatorIn, animatorStay, animatorOut)
        set.start()
        // Kept in the tag so that addMessage can find and cancel this set when a matching gift
        // arrives.
        displayView.tag = set

        set.addListener(GiftRemovalAnimatorListener(displayView, set, this))
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
