/*
 * Renders one mic seat of a party voice room: the occupant's avatar, name, gender, host or admin
 * badge, charm value, hat and mute icon, plus the speaking ripple and overlays for sound-effect,
 * avatar and gift animations. onFinishInflate resolves every child view into binding, which all
 * other methods read, so it has to run before any of them. bindUser records the session and seat
 * index. setMicStatus then redraws the card each time the seat's state changes and calls clear,
 * which drives the speaking ripple from the stored status. One Handler holds the delayed tasks
 * that hide the sound effect, reset avatar animations and stop the ripple; it is emptied when the
 * occupant changes, the seat empties or the view detaches. MicSeatClickListener handles taps on an
 * empty seat: hosts and privileged admins get a management sheet, and other users go through lock,
 * rate-limit, confirmation and permission checks before taking the seat.
 */
package com.sylabex.party.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.avatar.AvatarAnimHelper
import app.party.chat2.ClickDispatcher2
import com.bumptech.glide.Glide
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.TimeAndFrequencyLimitUtil
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import compat.AnimatedDrawableCompat
import app.config3.AsrConfig
import app.base.third.ConfirmDialogFragment
import app.ui.binding.AvatarPagBinding
import app.ui.binding.CharismaValueBinding
import app.ui.binding.GenderAgeBinding
import app.ui.binding.PartyAvatarCardBinding
import party.dialog.MicActionBottomSheet
import party.dialog.PartyProfileDialog
import app.ui.LiteEyeUtils
import app.util.PartyMessageHelper
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView
import app.party.PartyChatManager
import app.party.PartySession
import app.dispatch2.ToastUtils
import app.ui2.loadImageWithPlaceholders
import app.ui2.pausePag
import app.util3.LogHelper as LogUtil
import app.util3.MmkvStore
import app.util3.PermissionHelper
import androidx.viewbinding.ViewBindings
import app.party.view.Countdown
import app.party.view.GradientTextUtil
import java.io.IOException

class PartyAvatarView(context: Context, attrs: AttributeSet?) : BasePartyAvatarView(context, attrs) {

    /**
     * Set only in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyAvatarCardBinding
    /**
     * Null until bindUser runs. The occupied branch of setMicStatus dereferences it with !!, so
     * bindUser must come before the first status that has a user.
     */
    private var partyManager: PartySession? = null
    /**
     * Last status passed to setMicStatus; clear, onAnimStart, canPlay, shouldFetchResult and
     * playAvatarAnim all read it.
     */
    var micStatus: MicStatus? = null
    /**
     * Kept so a second tap can dismiss a still-visible sheet before a new one is shown.
     */
    private var micDialog: MicActionBottomSheet? = null
    /**
     * Seat position from bindUser; used in outgoing avatar-animation messages and in the guide
     * seat comparison.
     */
    private var seatIndex = 0

    /**
     * Created lazily on the first resetAnim and reused afterwards, so removeCallbacks can find the
     * pending instance.
     */
    private var hideEffectTask: Runnable? = null
    /**
     * The no-argument constructor binds to the looper of the thread that builds the view, so every
     * posted task runs there. removeCallbacksAndMessages(null) drops all of this view's pending
     * tasks at once.
     */
    private val handler = Handler()
    /**
     * Non-null exactly while a ripple-stop task is posted; it is cleared when the task runs or is
     * cancelled.
     */
    private var speakingResetTask: Runnable? = null

    /**
     * Resets only the gift overlay; the ripple, sound effect and avatar animation are left as they
     * are.
     */
    override fun release() {
        binding.avatarGiftAnimContainer.reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping every pending task here keeps the hide, reset and ripple-stop tasks from
        // touching the views after detach.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Builds the binding by hand: each required child is looked up, and a missing one throws a
        // NullPointerException naming its resource.
        val avatar = ViewBindings.findChildViewById(this, R.id.avatar) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar))
        val simpleAvatarAnimView = ViewBindings.findChildViewById(this, R.id.avatar_anim_view) as SimpleAvatarAnimView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar_anim_view))
        val avatarGuideView = ViewBindings.findChildViewById<View>(this, R.id.avatar_guide)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar_guide))
        // guide_avatar and guide_pag are searched inside the avatar_guide subtree, not under this
        // view.
        val guideAvatar = ViewBindings.findChildViewById(avatarGuideView, R.id.guide_avatar) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + avatarGuideView.resources.getResourceName(R.id.guide_avatar))
        val guidePag = ViewBindings.findChildViewById(avatarGuideView, R.id.guide_pag) as PAGView?
            ?: throw NullPointerException("Missing required view with ID: " + avatarGuideView.resources.getResourceName(R.id.guide_pag))
        // The cast throws ClassCastException if the guide root is not a ConstraintLayout.
        val avatarGuide = AvatarPagBinding(avatarGuideView as ConstraintLayout, guideAvatar, guidePag)
        val giftAnimView = ViewBindings.findChildViewById(this, R.id.avatar_receive_gift_anim_view) as PartyAvatarGiftAnimView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar_receive_gift_anim_view))
        val soundEffectView = ViewBindings.findChildViewById(this, R.id.avatar_sound_effect_view) as PAGImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar_sound_effect_view))
        val charmValueView = ViewBindings.findChildViewById<View>(this, R.id.charm_value)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.charm_value))
        val charmValue = CharismaValueBinding.bind(charmValueView)
        val bottomInfoLayout = ViewBindings.findChildViewById(this, R.id.cl_bottom_info) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cl_bottom_info))
        val genderView = ViewBindings.findChildViewById<View>(this, R.id.gender_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.gender_view))
        val gender = GenderAgeBinding.bind(genderView)
        val hatIv = ViewBindings.findChildViewById(this, R.id.hat_iv) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.hat_iv))
        val micIcon = ViewBindings.findChildViewById(this, R.id.mic_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mic_icon))
        val micStatusIcon = ViewBindings.findChildViewById(this, R.id.mic_status) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mic_status))
        val name = ViewBindings.findChildViewById(this, R.id.name) as ShineTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.name))
        val ownerIcon = ViewBindings.findChildViewById(this, R.id.owner_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.owner_icon))
        val rippleView = ViewBindings.findChildViewById(this, R.id.ripple_view) as MicRippleView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ripple_view))
        // Arguments are positional, so their order must match PartyAvatarCardBinding's
        // constructor. Swapping two views of the same type would compile but bind them to the
        // wrong properties.
        binding = PartyAvatarCardBinding(
            this,
            avatar,
            simpleAvatarAnimView,
            avatarGuide,
            giftAnimView,
            soundEffectView,
            charmValue,
            bottomInfoLayout,
            gender,
            hatIv,
            micIcon,
            micStatusIcon,
            name,
            ownerIcon,
            rippleView
        )
        // Registers this view to receive the animation view's callbacks, such as onAnimPrepared
        // and onAnimStart.
        simpleAvatarAnimView.setAvatarAnimListener(this)
    }

    /**
     * Calling this again with another index installs new listeners, because the old seat-click
     * listener keeps the index it was built with.
     */
    override fun bindUser(session: PartySession?, index: Int) {
        partyManager = session
        seatIndex = index

        // Taps on the guide overlay go to ClickDispatcher2 with this view and the code 5.
        binding.avatarGuide.rootLayout.setOnClickListener(ClickDispatcher2(this, 5))

        // setMicStatus shows the status icon only for an empty seat without the guide, so this
        // listener effectively serves taps on empty seats.
        binding.micStatusIcon.setOnClickListener(MicSeatClickListener(index))
    }

    override fun shouldFetchResult(): Boolean {
        // False when no status has been set or the seat is empty; true only when the occupant is
        // the logged-in user.
        val micInfo = micStatus?.userInfo ?: return false
        return LoginModel.isCurrentUser(micInfo.virtual_uid)
    }

    override fun canPlay(): Boolean {
        return micStatus?.userInfo != null
    }

    override fun onAnimPrepared(anim: AvatarAnim) {
        // Hands this seat's index and the prepared animation to PartyMessageHelper.sendAvatarAnim.
        PartyMessageHelper.sendAvatarAnim(seatIndex, anim)
    }

    override fun onAnimStart(anim: AvatarAnim) {
        // Only the occupant's own device continues past these checks; without a session or an
        // occupant nothing is sent or scheduled.
        if (PartyChatManager.getInstance().session == null) {
            return
        }

        val userInfo = micStatus?.userInfo ?: return
        if (!LoginModel.isCurrentUser(userInfo.virtual_uid)) {
            return
        }

        // A local animation reports its end right away, and its reset runs 3000 ms later. A
        // non-local one is reset with 0 ms delay, which still runs on a later loop turn.
        if (anim.isLocal) {
            PartyMessageHelper.sendAvatarAnimEnd(seatIndex, anim)
        }

        val resetTask = AvatarAnimResetTask(anim)
        val delay = if (anim.isLocal) 3000L else 0L
        // Posted on the shared handler, so an occupant change, an empty seat or detaching cancels
        // it.
        handler.postDelayed(resetTask, delay)
    }

    override fun getAnimUrl(anim: AvatarAnim): String? {
        // May return null when the helper has no file for the animation.
        return AvatarAnimHelper.getFileIdOf(anim)
    }

    override fun setMicStatus(status: MicStatus, hideGuide: Boolean) {
        // Visuals left by the previous occupant are torn down only when one occupant is replaced
        // by a different one, compared with equals. A change from or to an empty seat skips this
        // and is handled by the branches below.
        val currentStatus = micStatus
        if (currentStatus != null) {
            val oldUser = currentStatus.userInfo
            val newUser = status.userInfo
            if (oldUser != null && newUser != null && oldUser != newUser) {
                binding.rippleView.refresh()
                binding.effectPagView.pause()
                binding.effectPagView.visibility = View.GONE
                handler.removeCallbacksAndMessages(null)
                binding.avatarGiftAnimContainer.reset()
            }
        }
        // Stored before the redraw, because clear further down reads micStatus.
        this.micStatus = status

        val isMuted = status.isMute || status.isAdminMute
        // Resource 0 clears the image, so an unmuted occupant shows no icon even though the view
        // stays VISIBLE.
        binding.micIcon.setImageResource(if (isMuted) R.mipmap.party_mic_mute_lit else 0)
        binding.micIcon.visibility = View.VISIBLE

        // Charm value and hat appear only when the room's ext_info.show_calculator is true; a null
        // anywhere in that chain counts as false.
        if (PartyChatManager.getInstance().session?.room?.ext_info?.show_calculator == true) {
            if (status.userInfo != null) {
                binding.charmValue.valueView.visibility = View.VISIBLE
                binding.charmValue.valueView.setValue(status.calculator_score)
                binding.charmValue.valueView.setOnClickListener(PartyAvatarClickListener(this))
            } else {
                // INVISIBLE rather than GONE keeps the charm slot's space for an empty seat.
                binding.charmValue.valueView.visibility = View.INVISIBLE
            }

            val hatId = status.hat_file_id
            // A hat id counts only if it has a non-whitespace character; for example "   " hides
            // the hat.
            if (hatId != null && hatId.any { !it.isWhitespace() }) {
                binding.hatIv.visibility = View.VISIBLE
                binding.hatIv.loadImageWithPlaceholders(hatId, R.mipmap.hat_image_placeholder)
            } else {
                binding.hatIv.visibility = View.GONE
            }
        } else {
            // Zeroes the score on the passed status object itself, so anyone else holding that
            // object sees 0 too.
            status.calculator_score = 0
            binding.charmValue.valueView.visibility = View.GONE
            binding.hatIv.visibility = View.GONE
        }

        // Requires the remote flag show_start_chat (default false), a bound session, and a caller
        // that does not ask to hide the guide. When this is false, the guide's visibility is left
        // as it was.
        val avatarGuideEnable = AsrConfig.getBoolean("show_start_chat", false) &&
                partyManager != null && !hideGuide

        if (status.userInfo == null) {
            // INVISIBLE keeps the card's layout size, so empty and occupied seats line up.
            setAvatarLayoutVisibility(View.INVISIBLE)
            setNameLayoutVisibility(View.INVISIBLE)
            binding.micStatusIcon.visibility = View.VISIBLE

            // An enabled empty seat shows the open-mic icon, and a disabled one shows the lock.
            binding.micStatusIcon.setImageResource(if (status.isEnable) R.mipmap.party_mic_open else R.mipmap.party_mic_locked)

            // Stops everything tied to the previous occupant (ripple, sound effect, avatar and
            // gift animations and all pending tasks), so nothing keeps playing on an empty seat.
            binding.rippleView.refresh()
            binding.effectPagView.pause()
            binding.effectPagView.visibility = View.GONE
            val animView = binding.simpleAvatarAnimView
            animView.reset()
            animView.currentAnim = null
            animView.handler.removeCallbacksAndMessages(null)
            binding.avatarGiftAnimContainer.reset()
            handler.removeCallbacksAndMessages(null)

            if (avatarGuideEnable) {
                val partyManager = this.partyManager!!
                // micGuideIndex is shared on the room, and -1 means no seat holds the guide. A
                // seat takes it when its index is at or below the holder's. For example, with the
                // holder at 4, seat 2 takes it and seat 6 hides it. Seat 4 hides it on its next
                // refresh, since 4 <= 2 fails.
                val guideIndex = partyManager.room.micGuideIndex
                if ((guideIndex == -1 || seatIndex <= guideIndex) && status.isEnable && !partyManager.isSelfOnMic) {
                    partyManager.room.micGuideIndex = seatIndex
                    binding.avatarGuide.rootLayout.visibility = View.VISIBLE
                    // The guide takes the place of the open-mic icon.
                    binding.micStatusIcon.visibility = View.INVISIBLE

                    // Loaded from assets on every qualifying refresh. A repeat count of 0 makes
                    // PAG loop without end until paused.
                    val composition = PAGFile.Load(OfoApp.appContext.assets, "party/party_mic_guide.pag")
                    binding.avatarGuide.avatarGuidePag.setComposition(composition)
                    binding.avatarGuide.avatarGuidePag.setRepeatCount(0)
                    binding.avatarGuide.avatarGuidePag.setScaleMode(3)
                    binding.avatarGuide.avatarGuidePag.play()
                    val avatarGuide = binding.avatarGuide.avatarGuide
                    val avatar = LoginModel.currentUser.virtual_user_info.avatar
                    // Shows the logged-in user's own avatar in the guide. The call is deferred to
                    // the view's message queue.
                    avatarGuide.post { avatarGuide.setAvatar(avatar, "") }
                } else {
                    binding.avatarGuide.rootLayout.visibility = View.GONE
                    binding.avatarGuide.avatarGuidePag.pause()
                }
            }
        } else {
            setAvatarLayoutVisibility(View.VISIBLE)
            setNameLayoutVisibility(View.VISIBLE)
            binding.micStatusIcon.visibility = View.INVISIBLE
            // Runs after micStatus has been updated, so the ripple reflects the new occupant's
            // speaking and mute state.
            clear()

            if (avatarGuideEnable) {
                binding.avatarGuide.rootLayout.visibility = View.GONE
                binding.avatarGuide.avatarGuidePag.pause()
            }

            val userInfo = status.userInfo!!
            // Local preference sp_key_party_block_gender hides the gender badge on every seat.
            val blockGender = MmkvStore.getBoolean("sp_key_party_block_gender", false)
            if (!blockGender) {
                binding.gender.genderView.visibility = View.VISIBLE
                binding.gender.genderView.setGender(status.userInfo)
            } else {
                binding.gender.genderView.visibility = View.GONE
            }

            // Avatar and name share this listener. It opens the profile of the occupant captured
            // here with source "on_mic" and does nothing once the session has ended.
            val singleClickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PartyChatManager.getInstance().session == null) return
                    PartyProfileDialog.PartyProfileUtils.showProfile(context, userInfo.virtual_uid, "on_mic", true)
                }
            }

            binding.avatar.setOnClickListener(singleClickListener)
            binding.avatar.bindUser(userInfo, true)

            // A suit with nickname_discoloration turns the nickname into gradient text; a null
            // nickname becomes an empty string either way.
            val textToDisplay: CharSequence = if (userInfo.wearing_suit != null && userInfo.wearing_suit!!.nickname_discoloration != null) {
                val gradientText = GradientTextUtil.applyGradientText(userInfo.getNicknameVirtualShow() ?: "", userInfo.wearing_suit!!.nickname_discoloration)
                gradientText
            } else {
                userInfo.getNicknameVirtualShow() ?: ""
            }

            binding.name.setShineText(textToDisplay, userInfo.colorful_nickname)
            binding.name.setOnClickListener(singleClickListener)

            // Host is checked before admin, so a user who is both shows the host badge.
            if (partyManager!!.isHost(userInfo.virtual_uid)) {
                binding.ownerIcon.visibility = View.VISIBLE
                binding.ownerIcon.setOnClickListener(null)
                binding.ownerIcon.setImageResource(R.mipmap.party_host)
            } else if (partyManager!!.isAdmin(userInfo.virtual_uid)) {
                binding.ownerIcon.visibility = View.VISIBLE
                binding.ownerIcon.setOnClickListener(null)
                binding.ownerIcon.setImageResource(R.mipmap.party_admin_icon)
            } else {
                binding.ownerIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Drives the ripple. Mutes of any kind stop it, speaking starts it, and after speaking ends a
     * 2500 ms task stops it. An empty seat or an unbound session only refreshes the ripple.
     */
    override fun clear() {
        val status = this.micStatus
        if (status != null && status.userInfo != null && this.partyManager != null) {
            // Without an active chat session it returns and leaves the ripple exactly as it is.
            val manager = PartyChatManager.getInstance().session ?: return
            val isSpeaking = status.isSpeaking

            // Self or admin mute stops the ripple at once and cancels any pending stop task.
            if (status.isMute || status.isAdminMute) {
                val task = this.speakingResetTask
                if (task != null) {
                    this.handler.removeCallbacks(task)
                    this.speakingResetTask = null
                }
                this.binding.rippleView.refresh()
                return
            }

            // Remote mute stops it too, as does the room-wide mute for anyone but the logged-in
            // user. The user check compares occupant info to LoginModel.currentUser with equals.
            if (status.isRemoteMute || (manager.rtc.allMuted && status.userInfo != LoginModel.currentUser)) {
                val task = this.speakingResetTask
                if (task != null) {
                    this.handler.removeCallbacks(task)
                    this.speakingResetTask = null
                }
                this.binding.rippleView.refresh()
                return
            }

            if (isSpeaking) {
                // Each speaking report cancels a pending stop, so the ripple keeps running while
                // reports keep arriving.
                val task = this.speakingResetTask
                if (task != null) {
                    this.handler.removeCallbacks(task)
                    this.speakingResetTask = null
                }
                val userInfo = status.userInfo
                // The occupant's mic_aperture selects the ripple source, with "" as the fallback.
                val apertureId = if (userInfo != null) userInfo.mic_aperture else ""
                this.binding.rippleView.playSource(apertureId)
            } else if (this.speakingResetTask == null) {
                // Only an indicator that is still showing needs a stop task. useRipple decides
                // whether the animated ripple or the fallback image is checked.
                val shouldScheduleTask = if (this.binding.rippleView.useRipple) {
                    this.binding.rippleView.rippleView2.isAnimating()
                } else {
                    this.binding.rippleView.imageView?.visibility == View.VISIBLE
                }

                if (shouldScheduleTask) {
                    // Stops the ripple if no new speaking state arrives in time
                    val task = object : Runnable {
                        override fun run() {
                            // Clears isSpeaking on whatever status is current when the task runs,
                            // not necessarily the one seen when it was posted.
                            this@PartyAvatarView.micStatus?.isSpeaking = false
                            this@PartyAvatarView.binding.rippleView.refresh()
                            this@PartyAvatarView.speakingResetTask = null
                        }
                    }
                    this.speakingResetTask = task
                    this.handler.postDelayed(task, 2500L)
                }
            }
        } else {
            this.binding.rippleView.refresh()
        }
    }

    /**
     * Plays the sound-effect animation on a loop and hides it 3000 ms after the latest call. Calls
     * at 0 s and 2 s hide it at 5 s, because each call cancels the pending hide before posting
     * again.
     */
    override fun resetAnim() {
        // The composition is reloaded from assets on each call.
        val composition = PAGFile.Load(OfoApp.appContext.assets, "party_avatar_play_sound_effect.pag")
        binding.effectPagView.visibility = View.VISIBLE
        binding.effectPagView.setComposition(composition)
        binding.effectPagView.setRepeatCount(0)
        binding.effectPagView.setScaleMode(3)
        binding.effectPagView.play()

        val task = hideEffectTask
        if (task != null) {
            handler.removeCallbacks(task)
        }
        if (hideEffectTask == null) {
            hideEffectTask = Runnable {
                binding.effectPagView.pause()
                binding.effectPagView.visibility = View.GONE
            }
        }
        handler.postDelayed(hideEffectTask!!, 3000L)
    }

    override fun playAvatarAnim(anim: AvatarAnim) {
        // Passes the current status along so the animation view can use the occupant's data.
        binding.simpleAvatarAnimView.play(anim, this.micStatus)
    }

    /**
     * Clears the gift overlay, then picks the renderer by type. NORMAL and PRECIOUS play a bundled
     * animated image, the four PAG types go to container.playAnim, and any other type stops after
     * the reset.
     */
    override fun setGiftAnimListener(animType: PartyAvatarGiftAnimView.AnimType) {
        val container = binding.avatarGiftAnimContainer
        container.reset()
        val startMessage = "doAnim animType: $animType"
        if (!TextUtils.isEmpty(startMessage)) {
            LogUtil.log(Log.VERBOSE, "PartyAvatarGiftAnimView", startMessage)
        }

        if (animType != PartyAvatarGiftAnimView.AnimType.NORMAL && animType != PartyAvatarGiftAnimView.AnimType.PRECIOUS) {
            if (animType == PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG || animType == PartyAvatarGiftAnimView.AnimType.SMALL_PAG
                || animType == PartyAvatarGiftAnimView.AnimType.NORMAL_PAG || animType == PartyAvatarGiftAnimView.AnimType.PRECIOUS_PAG
            ) {
                // Note that this path passes 1 as the second argument, while showGiftAnim passes
                // 0.
                container.playAnim(animType, 1)
            }
            return
        }

        // The image view is created once and then reused.
        if (container.animImageView == null) {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            container.animImageView = imageView
            container.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // NORMAL and PRECIOUS each map to their own animated mipmap resource.
        val resId = if (animType == PartyAvatarGiftAnimView.AnimType.NORMAL) {
            R.mipmap.party_receive_normal_gift_avatar_anim
        } else {
            R.mipmap.party_receive_precious_gift_avatar_anim
        }

        // On API 28 and later, ImageDecoder decodes the resource directly; older versions load it
        // through Glide into a custom target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(container.context.resources, resId)
            val drawable: Drawable
            try {
                drawable = ImageDecoder.decodeDrawable(source)
            } catch (e: IOException) {
                val errorMessage = "decodeDrawable error: " + e.message
                if (!TextUtils.isEmpty(errorMessage)) {
                    LogUtil.log(Log.VERBOSE, "PartyAvatarGiftAnimView", errorMessage)
                }
                return
            }
            container.animImageView?.setImageDrawable(drawable)
            // Only an AnimatedImageDrawable gets the end callback and is started; any other
            // drawable is just displayed.
            if (drawable is AnimatedImageDrawable) {
                AnimatedDrawableCompat.prepare(drawable)
                drawable.registerAnimationCallback(AvatarGiftAnimEndCallback(container))
                drawable.start()
            } else {
                LogUtil.log(Log.VERBOSE, "PartyAvatarGiftAnimView", "drawable is not AnimatedImageDrawable")
            }
        } else {
            // Cancels any earlier Glide request on the container before starting the new load.
            Glide.with(container).clear(container)
            Glide.with(container).load(resId).into(AvatarGiftGlideTarget(container))
        }
    }

    /**
     * Times the gift overlay for a number of seconds per gift. Nothing happens when
     * fly_mic_play_second is null or 0, or when gift_num is 0 or negative.
     */
    override fun showGiftAnim(animType: PartyAvatarGiftAnimView.AnimType, gift: Gift) {
        val container = binding.avatarGiftAnimContainer
        val flyTime = gift.fly_mic_play_second
        if (flyTime != null && flyTime == 0L) return

        val flyMicPlaySecond = gift.fly_mic_play_second ?: return
        if (gift.gift_num <= 0) return

        // Milliseconds for the whole batch. For example, 3 s per gift times 5 gifts gives 15000
        // ms.
        val totalDuration = flyMicPlaySecond * gift.gift_num * 1000

        val current = container.currentGift
        // With no current gift, a fresh countdown with a stop action is created and started, and
        // the animation plays.
        if (current == null) {
            container.countdown =
                Countdown(totalDuration, AvatarGiftStopAction(container))
            container.countdown!!.start()
            container.playAnim(animType, 0)
        } else if (current.id == gift.id) {
            // The same gift stacks: 8000 ms left plus a new 15000 ms batch gives 23000 ms. A
            // running ticker is restarted so it uses the new total; a stopped one only has its
            // remaining time raised.
            container.countdown?.let { countdown ->
                countdown.remainingMillis += totalDuration
                if (countdown.isRunning) {
                    countdown.ticker?.cancel()
                    countdown.isRunning = false
                    countdown.start()
                }
            }
        } else {
            // A different gift first pauses the playing PAG, then plays the new type. The existing
            // countdown restarts from the new duration, and the old gift's remaining time is
            // dropped.
            val pagView = container.pagImageView
            pagView?.let {
                val pagView1 = container.pagImageView
                pagView1!!.pausePag()
            }
            container.playAnim(animType, 0)
            container.countdown?.let {
                it.ticker?.cancel()
                it.isRunning = false
                it.remainingMillis = totalDuration
                it.start()
            }
        }

        // Recorded last, so the next call compares against this gift's id.
        container.currentGift = gift
    }

    /**
     * Avatar-side group: ripple, avatar and bottom info, toggled together for empty and occupied
     * seats.
     */
    private fun setAvatarLayoutVisibility(visibility: Int) {
        listOf<View>(binding.rippleView, binding.avatar, binding.bottomInfoLayout)
            .forEach { it.visibility = visibility }
    }

    /**
     * Name-side group: the badge and the name.
     */
    private fun setNameLayoutVisibility(visibility: Int) {
        listOf<View>(binding.ownerIcon, binding.name)
            .forEach { it.visibility = visibility }
    }

    /**
     * Handles a tap on the seat at position, which is captured when the listener is built. It
     * reads the live mic list from the current session, not this view's micStatus.
     */
    inner class MicSeatClickListener(private val position: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val session = PartyChatManager.getInstance().session ?: return
            val micList = session.state.micList
            val listSize = micList.size
            // Ignores positions outside the current mic list.
            if (position >= listSize || position < 0) {
                return
            }

            // A null entry is replaced by a default-constructed MicStatus.
            val micStatus = micList[position] ?: MicStatus()
            // Taps on an occupied seat do nothing here.
            if (micStatus.userInfo != null) {
                return
            }

            // An admin counts only with the auto_lock_mic privilege; the host always qualifies.
            val isAdminWithPermissions = session.isAdminSelf && session.room.ext_info.admin_privileges.auto_lock_mic

            if (isAdminWithPermissions || session.isHostSelf) {
                // Dismisses an earlier sheet that is still visible, then opens a new one for this
                // seat with its position under the key "pos".
                if (micDialog != null && micDialog!!.isVisible) {
                    micDialog!!.dismiss()
                }
                val dialog = MicActionBottomSheet().apply {
                    arguments = Bundle().apply {
                        putInt("pos", position)
                    }
                }
                LiteEyeUtils.showDialogSafely(context, dialog)
                micDialog = dialog
                return
            }

            // The following checks apply only to ordinary users. A locked seat shows a toast.
            if (!micStatus.isEnable) {
                ToastUtils.show(context, context.getString(R.string.party_mic_is_locked))
                return
            }

            // frequencyLimit lives in the companion, so rapid taps on any seat of any instance
            // count against the same limit.
            if (TimeAndFrequencyLimitUtil.isFrequencyLimited(frequencyLimit)) {
                ToastUtils.show(context, context.getString(R.string.operation_too_much))
                return
            }

            // A user already on a mic is asked to confirm moving. The seat they hold at tap time
            // is passed to the confirm listener.
            if (session.isSelfOnMic) {
                val currentMicIndex = session.indexOfUser(LoginModel.currentUser.virtual_uid)
                val confirmListener = TakeMicConfirmListener(currentMicIndex, session)

                ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                    context,
                    context.getString(R.string.party_take_the_mic),
                    "",
                    context.getString(R.string.cancel),
                    context.getString(R.string.btn_confirm),
                    true,
                    confirmListener
                )
            } else {
                // A user not yet on a mic must grant RECORD_AUDIO before taking the seat.
                val permissionListener = TakeMicPermissionListener(session)
                PermissionHelper.requestPermissions(
                    context,
                    permissionListener,
                    null,
                    context.getString(R.string.party_chat),
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                )
            }
        }

        inner class TakeMicPermissionListener(private val manager: PartySession) :
            PermissionHelper.PermissionResultCallback {
            override fun onResult2(grantStatus: Int) {
                // Only a granted result takes the tapped seat and adds a local chat tip with the
                // key "party_take_mic_tip"; a denial does nothing.
                if (grantStatus == PackageManager.PERMISSION_GRANTED) {
                    manager.takeMic(context, this@MicSeatClickListener.position)
                    manager.addMessage(
                        ChatMessage(
                            "party_take_mic_tip"
                        )
                    )
                }
            }
        }

        inner class TakeMicConfirmListener(
            val targetMicIndex: Int,
            val session2: PartySession
        ) :
            ConfirmDialogFragment.DialogCallback {
            override fun onConfirm() {
                val selfIndex = session2.indexOfUser(LoginModel.currentUser.virtual_uid)
                // Moves only if the user still holds the seat recorded when the dialog opened. If
                // they left or switched seats meanwhile, confirming does nothing.
                if (this.targetMicIndex != selfIndex) {
                    return
                }
                session2.joinMic(context, this@MicSeatClickListener.position, false, null)
            }

            /**
             * Cancelling leaves the user on their current seat.
             */
            override fun onCancel() {}
        }
    }

    companion object {
        @JvmField
        val frequencyLimit: TimeAndFrequencyLimitUtil.FrequencyLimitBean = TimeAndFrequencyLimitUtil.FrequencyLimitBean()
    }
}
