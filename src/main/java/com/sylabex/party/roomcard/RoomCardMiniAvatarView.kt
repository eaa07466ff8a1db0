/*
 * Shows one seat of a room card as a small avatar: an empty-seat mic icon when no user sits there,
 * or the user's avatar with a ripple that plays while they speak. setMicStatus stores the seat
 * state, runs updateSpeakingState to start or stop the ripple, then swaps which child views are
 * visible. onFinishInflate must have built the binding before either method runs, since both reach
 * the views through it.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.view.RippleView2
import app.ui.binding.RippleAvatarBinding
import androidx.viewbinding.ViewBindings
import app.evbero.cardvoice.EvbeRoCardHelper
import app.base.ext.ScreenUtils as DensityUtils
import app.ui2.loadImage

class RoomCardMiniAvatarView(
    context: Context,
    attrs: AttributeSet?
) : BaseRoomCardAvatarView(context, attrs) {

    /**
     * Assigned once in onFinishInflate; reading it before inflation finishes throws because it is
     * lateinit.
     */
    lateinit var binding: RippleAvatarBinding
    /**
     * Latest seat state passed to setMicStatus, null until the first call; updateSpeakingState
     * reads it to decide the ripple.
     */
    private var micStatus: MicStatus? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        var id = R.id.iv_avatar
        // Binds the child views; the first missing one is reported below
        run {
            val ivAvatar = ViewBindings.findChildViewById(this, id) as LitCornerImageView? ?: return@run
            id = R.id.iv_empty_avatar
            val ivEmptyAvatar = ViewBindings.findChildViewById(this, id) as ImageView? ?: return@run
            id = R.id.ripple_view
            val rippleView = ViewBindings.findChildViewById(this, id) as RippleView2? ?: return@run
            binding = RippleAvatarBinding(this, ivAvatar, ivEmptyAvatar, rippleView)
            // The ripple stroke is 1 dp, converted to pixels for this screen's density.
            binding.rippleView.setStrokeWidth(DensityUtils.dp(1f))
            // Returning here skips the throw below, so reaching the throw means one of the lookups
            // returned null.
            return
        }
        // id still holds the resource the failed lookup asked for, so the message names the first
        // missing child.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    override fun updateSpeakingState() {
        // The ripple runs only while audio is disabled in EvbeRoCardHelper, a user is on the
        // seat, neither the user nor an admin has muted the mic, and the user is speaking. Every
        // other case stops it.
        if (!EvbeRoCardHelper.isAudioEnabled && micStatus != null && micStatus!!.userInfo != null) {
            if (micStatus!!.isMute || micStatus!!.isAdminMute) {
                binding.rippleView.stopAnimation()
            } else if (micStatus != null && micStatus!!.isSpeaking) {
                // Starting only when idle keeps repeated speaking updates from restarting the
                // ripple from the beginning.
                if (!binding.rippleView.isAnimating) {
                    binding.rippleView.startAnimation()
                }
            } else {
                binding.rippleView.stopAnimation()
            }
        } else {
            binding.rippleView.stopAnimation()
        }
    }

    override fun setMicStatus(micStatus: MicStatus?) {
        val pre = this.micStatus
        // When the seat's user changes or leaves, the old user's ripple is stopped before the new
        // state is evaluated, so it cannot carry over to someone else.
        if (pre != null && pre.userInfo != null && pre.userInfo != micStatus?.userInfo) {
            binding.rippleView.stopAnimation()
        }

        this.micStatus = micStatus
        updateSpeakingState()
        if (micStatus?.userInfo == null) {
            binding.rippleView.visibility = View.GONE
            binding.ivAvatar.visibility = View.GONE
            binding.ivEmptyAvatar.visibility = View.VISIBLE
            // A null status counts as a closed mic. For example, isEnable false gives
            // party_mini_mic_close and isEnable true gives party_mini_mic_open.
            val resId =
                if (this.micStatus != null && this.micStatus!!.isEnable) R.mipmap.party_mini_mic_open else R.mipmap.party_mini_mic_close
            binding.ivEmptyAvatar.setImageResource(resId)
        } else {
            binding.rippleView.visibility = View.VISIBLE
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivEmptyAvatar.visibility = View.GONE
            // Here micStatus is known non-null with a user, so only the avatar value itself may be
            // null.
            binding.ivAvatar.loadImage(micStatus.userInfo?.avatar)
        }
    }
}
