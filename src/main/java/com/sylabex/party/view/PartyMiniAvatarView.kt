/*
 * Compact mic-seat avatar view. setMicStatus switches between an empty-seat image and the
 * occupant's avatar, then clear drives the speaking ripple: it plays while the occupant speaks,
 * and a delayed task is scheduled 2.5 s after speech stops. All delayed work runs on one
 * main-thread Handler. A change of occupant, an emptied seat or detaching from the window cancels
 * that work with removeCallbacksAndMessages(null) and drops pendingHideTask. binding is built in
 * onFinishInflate and every other method relies on it. bindUser must also run before clear can do
 * more than refresh the ripple, since it supplies partyInfo.
 */
package com.sylabex.party.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.party.avatar.AvatarAnimHelper
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.TimeAndFrequencyLimitUtil
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.redpacket.DispatchRunnable
import app.ui.binding.MicAvatarBinding
import app.ui2.loadImage
import app.conversation.SwitchClickListener
import app.util.PartyMessageHelper
import party.dialog.MicActionBottomSheet
import org.libpag.PAGFile
import org.libpag.PAGImageView
import app.party.PartyChatManager
import app.party.PartySession
import app.base.ext.ScreenUtils as DensityUtils
import androidx.viewbinding.ViewBindings

class PartyMiniAvatarView(context: Context, attrs: AttributeSet?) : BasePartyAvatarView(context, attrs) {
    lateinit var binding: MicAvatarBinding
    private var partyInfo: PartySession? = null
    private var seatIndex: Int = 0

    var pendingHideTask: ViewTaskRunnable? = null

    var micStatus: MicStatus? = null
    var partyAvatarHelper: MicActionBottomSheet? = null
    val frequencyLimit = TimeAndFrequencyLimitUtil.FrequencyLimitBean()

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var redPacketTask: DispatchRunnable? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looks up every child view and fails with the id of the first missing one.
        var id = R.id.avatar_anim_view
        val animView = ViewBindings.findChildViewById(this, R.id.avatar_anim_view) as SimpleAvatarAnimView?
        if (animView != null) {
            id = R.id.avatar_sound_effect_view
            val pagImageView = ViewBindings.findChildViewById(this, R.id.avatar_sound_effect_view) as PAGImageView?
            if (pagImageView != null) {
                id = R.id.iv_avatar
                val ivAvatar = ViewBindings.findChildViewById(this, R.id.iv_avatar) as LitCornerImageView?
                if (ivAvatar != null) {
                    id = R.id.iv_empty_avatar
                    val ivEmptyAvatar = ViewBindings.findChildViewById(this, R.id.iv_empty_avatar) as ImageView?
                    if (ivEmptyAvatar != null) {
                        id = R.id.mic_icon
                        val micIcon = ViewBindings.findChildViewById(this, R.id.mic_icon) as ImageView?
                        if (micIcon != null) {
                            id = R.id.ripple_view
                            val rippleView = ViewBindings.findChildViewById(this, R.id.ripple_view) as MicRippleView?
                            if (rippleView != null) {
                                // Reached only when all six lookups succeed; the anim view then
                                // reports back to this view as its listener.
                                binding = MicAvatarBinding(this, animView, pagImageView, ivAvatar, ivEmptyAvatar, micIcon, rippleView)
                                animView.setAvatarAnimListener(this)
                                binding.rippleView.rippleView2.setStrokeWidth(DensityUtils.dp2px(1f))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Plays the bundled sound-effect PAG file and reschedules redPacketTask 3000 ms ahead.
     * Removing the earlier post first means repeated calls within 3 s push the deadline out
     * instead of stacking several runs.
     */
    override fun resetAnim() {
        val context: Context = OfoApp.getAppContext()
        val pagFile = PAGFile.Load(
            context.assets,
            "party_avatar_play_sound_effect.pag"
        )
        binding.pagImageView.visibility = View.VISIBLE
        binding.pagImageView.setComposition(pagFile)
        binding.pagImageView.setRepeatCount(0)
        binding.pagImageView.setScaleMode(3)
        binding.pagImageView.play()

        redPacketTask?.let {
            mainHandler.removeCallbacks(it)
        }
        // One DispatchRunnable is created lazily and reused for every later call.
        if (redPacketTask == null) {
            redPacketTask = DispatchRunnable(this, 3)
        }
        redPacketTask?.let {
            mainHandler.postDelayed(it, 3000)
        }
    }

    override fun playAvatarAnim(avatarAnim: AvatarAnim) {
        binding?.animView?.play(avatarAnim, micStatus)
    }

    override fun showGiftAnim(animType: PartyAvatarGiftAnimView.AnimType, gift: Gift) {
    }

    override fun setMicStatus(status: MicStatus, from: Boolean) {
        val oldStatus = micStatus
        // This cleanup runs only when both the old and new statuses have an occupant and those
        // occupants differ; a newly emptied seat is handled by the branch below.
        if (oldStatus != null && oldStatus.userInfo != null && status.userInfo != null) {
            if (oldStatus.userInfo != status.userInfo) {
                binding?.rippleView?.refresh()
                binding?.pagImageView?.pause()
                binding?.pagImageView?.visibility = View.GONE
                // Clears every pending post on this handler, including redPacketTask and
                // pendingHideTask, so none fires for the previous occupant.
                mainHandler.removeCallbacksAndMessages(null)
                pendingHideTask = null
            }
        }
        micStatus = status

        val showAvatarLabel = (micStatus?.isMute == true || micStatus?.isAdminMute() == true)
        binding.micIcon.visibility = if (showAvatarLabel) View.VISIBLE else View.GONE

        if (status.userInfo == null) {
            binding.rippleView.visibility = View.GONE
            binding.ivAvatar.visibility = View.GONE
            binding.ivEmptyAvatar.visibility = View.VISIBLE
            // The empty-seat picture follows isEnable: the open-mic image when it is true, the
            // closed one when it is false or missing.
            val openMic = micStatus?.isEnable == true
            binding.ivEmptyAvatar.setImageResource(
                if (openMic) {
                    R.mipmap.party_mini_mic_open
                } else {
                    R.mipmap.party_mini_mic_close
                }
            )
            // 清空麦位
            binding.rippleView.refresh()
            binding.pagImageView.pause()
            binding.pagImageView.visibility = View.GONE
            val animView = binding.animView
            animView.reset()
            animView.currentAnim = null
            // Also cancels posts on the anim view's own handler, so nothing queued there for the
            // last occupant runs on an empty seat.
            animView.handler.removeCallbacksAndMessages(null)

            mainHandler.removeCallbacksAndMessages(null)
            pendingHideTask = null
        } else {
            binding.rippleView.visibility = View.VISIBLE
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivEmptyAvatar.visibility = View.GONE

            // Starts or schedules the ripple for the new occupant's speaking state.
            clear()

            binding.ivAvatar.setOnClickListener(SwitchClickListener(17, this, status))
            binding.ivAvatar.loadImage(status.userInfo.avatar)
        }

    }

    override fun bindUser(partySession: PartySession?, seatIndex: Int) {
        this.partyInfo = partySession
        this.seatIndex = seatIndex
        binding.ivEmptyAvatar.setOnClickListener(MicAvatarClickListener(seatIndex, this))

    }

    /**
     * Updates the ripple from micStatus. Self, admin or remote mute stops it at once and cancels
     * the pending task, and so does a remote-muted session for any seat not held by the logged-in
     * user. Speaking plays the ripple from the occupant's mic_aperture.
     */
    override fun clear() {
        if (micStatus?.userInfo == null || partyInfo == null) {
            binding.rippleView.refresh()
            return
        }
        // Without a current session in PartyChatManager nothing changes.
        val session = PartyChatManager.getInstance().session ?: return
        if(micStatus!!.isMute || micStatus!!.isAdminMute() || micStatus!!.isRemoteMute){
            pendingHideTask?.let {
                mainHandler.removeCallbacks(it)
                pendingHideTask = null
            }
            binding.rippleView.refresh()
            return
        }

        if (session.rtc.remoteMuted && micStatus!!.userInfo != LoginModel.currentUser) {
            pendingHideTask?.let {
                mainHandler.removeCallbacks(it)
                pendingHideTask = null
            }
            binding.rippleView.refresh()
            return
        }
        if (micStatus!!.isSpeaking) {
            pendingHideTask?.let {
                mainHandler.removeCallbacks(it)
                pendingHideTask = null
            }

            val mic = micStatus!!
            binding.rippleView.playSource(if (mic.userInfo != null) mic.userInfo.mic_aperture else "")

        } else if (pendingHideTask == null) {
            // When the occupant is silent and no task is pending, a task is scheduled only if a
            // ripple is showing: rippleView2 animating in ripple mode, or the aperture image
            // visible otherwise. A task that is already pending is left alone, so further silent
            // updates don't restart its countdown.
            val rippleView = binding.rippleView
            if (rippleView.useRipple) {
                if (!rippleView.rippleView2.isAnimating()) {
                    return
                }
            } else {
                val apertureView = rippleView.imageView
                if (apertureView == null || apertureView.visibility != View.VISIBLE) {
                    return
                }
            }
            val task = ViewTaskRunnable(this, 1)
            pendingHideTask = task
            // Example: speech stops at t=0 and the task runs at t=2500 ms, unless a speaking or
            // muted update cancels it first.
            mainHandler.postDelayed(task, 2500)
        }


    }

    override fun onAnimPrepared(avatarAnim: AvatarAnim?) {
        // Sends the prepared animation for this seat; a null anim sends nothing.
        PartyMessageHelper.sendAvatarAnim(seatIndex, avatarAnim ?: return)
    }

    override fun getAnimUrl(avatarAnim: AvatarAnim?): String? {
        return if (avatarAnim != null) AvatarAnimHelper.getFileIdOf(avatarAnim) else null
    }

    /**
     * True only when the seat's occupant is the logged-in user.
     */
    override fun shouldFetchResult(): Boolean {
        return LoginModel.isCurrentUser(micStatus?.userInfo?.virtual_uid)
    }

    override fun setGiftAnimListener(animType: PartyAvatarGiftAnimView.AnimType) {
    }

    override fun canPlay(): Boolean {
        return micStatus?.userInfo != null
    }

    override fun onAnimStart(avatarAnim: AvatarAnim?) {
        val partySession: PartySession = PartyChatManager.getInstance().session ?: return
        val anim: AvatarAnim? = avatarAnim ?: return
        // Continues only on the occupant's own client, with a session and a non-null anim.
        if (LoginModel.isCurrentUser(micStatus?.userInfo?.virtual_uid) == false) {
            return
        }
        if (anim?.isLocal() == true) {
            PartyMessageHelper.sendAvatarAnimEnd(seatIndex, anim)
        }
        // A local anim also sends its end message right away, and its PostedScreenTask runs after
        // 3000 ms; any other anim's task is posted with no delay.
        mainHandler.postDelayed(androidx.activity.PostedScreenTask(anim!!, 28),
            if (anim?.isLocal() == true) {
                3000L
            } else 0L
        )
    }

    override fun release() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops all pending posts so none runs against a detached view.
        mainHandler.removeCallbacksAndMessages(null)
        pendingHideTask = null
    }

}
