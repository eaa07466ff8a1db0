/*
 * Shows a party room's bottom bar and updates it from EventBus events about mics, gifts, user info
 * and rain countdowns. The view registers with EventBus at inflation or attach and unregisters on
 * detach. Several handlers dereference the party field and the binding without checks, so both
 * must be set before events arrive. The number of occupied mics drives the gift button:
 * refreshBottomStatus enables it and schedules AvatarHideTask, which cross-fades the PAG animation
 * view into the gift view. The playing flag keeps repeated refreshes from scheduling that task
 * again.
 */
package com.sylabex.party.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.party.BoxRainListHolder
import app.party.CoinsRainListHolder
import app.party.RefreshBottomStatusEvent
import app.party.UpdatePartyUserInfoEvent
import app.party.ReceiveGiftEvent
import app.party.PartyChatManager
import app.party.PartySession
import app.party.ShowGiftEvent
import app.ui.binding.EvbeRoBinding
import app.dispatch2.ToastUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGFile
import org.libpag.PAGView
import party.gift2.GiftDialog
import app.core2.ThreadUtils
import app.party.list.PartyChatAdapter
import party.viewmodel.PartyChatModel
import unnamed.ViewUtils2

class PartyChatLayout
/**
 * A null context fails the !! assertion before FrameLayout is constructed.
 */
constructor(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    lateinit var binding: EvbeRoBinding
    lateinit var partyChatModel: PartyChatModel
    lateinit var adapter: PartyChatAdapter
    var pagViewListener: PAGView.PAGViewListener? = null
    val runnable: Runnable = AvatarHideTask()
    var inited = false
    var party: PartySession? = null
    var playing = false
    var pagFile: PAGFile? = null
    val showActionMoreBackgroundKey = "sp_key_show_action_more_background"
    val showActionMoreRoomModeKey = "sp_key_show_action_more_room_mode"
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registering at inflation lets events arrive before the view is attached to a window.
        EventBus.getDefault().register(this)
        // Loads the gift animation from the app assets; pagFile stays null until inflation
        // finishes.
        pagFile = PAGFile.Load(OfoApp.appContext.assets, "party_gift.pag")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers after a detach, since onDetachedFromWindow unregisters; the check stops a
        // second register after onFinishInflate, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onPartyRefreshBottomStatus(events: RefreshBottomStatusEvent) {
        refreshBottomStatus()
    }

    @Subscribe
    fun onShowGift(event: ShowGiftEvent) {
        // party must be non-null here. With no occupied mic the gift flow is not started and a
        // toast is shown instead.
        if (party!!.getOccupiedMics().size > 0) {
            tryToSendGift(event.selectedTab, event.giftId, event.showAll)
        } else {
            ToastUtils.showToast("Please take the mic first", 0, 7)
        }
    }


    @Subscribe
    fun onUpdatePartyUserInfo(events: UpdatePartyUserInfoEvent) {
        // Does nothing unless both the room and its id are known; the request is made for the
        // current user in that room.
        party?.room?.let {
            it.id?.let { roomID->
                partyChatModel.updatePartyUserInfo(
                    LoginModel.currentUser.virtual_uid,
                    roomID
                )
            }
        }
    }

    @Subscribe
    fun onReceiverGiftEvent(event: ReceiveGiftEvent) {
        party?.room?.let {
            it.id?.let { roomID->
                partyChatModel.updatePartyUserInfo(
                    LoginModel.currentUser.virtual_uid,
                    roomID
                )
                // Besides refreshing the user's info, a received gift also requests the room's
                // real-time info.
                partyChatModel.getPartyRealTimeInfo(roomID)
            }
        }
    }

    fun showEffectLayer() {
        binding.bottomBar.setBackgroundColor(Color.TRANSPARENT)
        binding.bottomBar.visibility = VISIBLE
    }

    fun refreshMicStatus() {
        val muted = party!!.voiceManager.muted
        // The host icon follows voiceManager.muted on the party field, while the back icon below
        // reads its mute state from the PartyChatManager singleton's session.
        binding.hostIcon.setImageResource(if (!muted) R.mipmap.party_chat_mic_open else R.mipmap.party_chat_mic_close)

        val partySession = PartyChatManager.getInstance().session
        val micStatus = partySession?.findMicStatus(LoginModel.currentUser.virtual_uid)
        micStatus?.run {
            // Selected when either an admin mute or a self mute is set; if no status exists for
            // the current user, the previous selection stays.
            binding.backIcon.isSelected = this.isAdminMute || this.isMute
        }
    }

    fun refreshBottomStatus() {
        val visible: Boolean = party!!.voiceManager.isSelfOnMic()
        binding.backIcon.visibility = if(visible) VISIBLE else GONE
        binding.backIcon.tag = binding.backIcon.visibility
        val size = party?.getOccupiedMics()?.size ?: 0
        // Example: with two occupied mics the size is 2, so the gift view is selected and enabled
        // and the fade task is scheduled.
        binding.giftView.isSelected = size > 0

        // avatar face
        binding.avatarAnim.visibility =
            if (party?.isSelfOnMic == true || (party?.room?.ext_info?.open_avatar_under_mic == true)) VISIBLE else GONE
        // A user on a mic gets the on-mic emoji; everyone else gets the under-mic one, which is
        // only visible when the room opens the avatar under the mic.
        val avatarSrc: Int =
            if (party?.isSelfOnMic == true) R.mipmap.avatar_emoji else R.mipmap.under_avatar_emoji
        binding.avatarAnim.setImageResource(avatarSrc)
        binding.giftView.isEnabled = size > 0
        if (size > 0) {
            // playing stays true after the task runs, so later refreshes with occupied mics do not
            // schedule it again until the mic count drops to zero.
            if (!playing) {
                playing = true
                ThreadUtils.runOnMainThreadDelayed(4000L, runnable)
            }
        } else {
            // With no occupied mic, the pending task is cancelled, the plain gift view is restored
            // and playing is reset so that a later refresh can schedule the fade again.
            playing = false
            ThreadUtils.cancelMainThread(runnable)
            binding.pagAnimationView.visibility = View.GONE
            binding.giftView.visibility = VISIBLE
        }
    }

     fun tryToSendGift(selectedTab: Int, giftId : String, stageId: Boolean) {
        // With no party, nothing happens and no click event is sent.
        val party = party ?: return
        if (party.getOccupiedMics().size > 0) {
            binding.giftView.isSelected = true
            sendGift(this, selectedTab, stageId, giftId)
        }
        // The click event is sent even when no mic is occupied and no dialog was opened.
        val event = ViewUtils2.buildEvent("click", "page_name", "party_room", "page_element", "gift")
        event.addParam("campaign", "party")
        event.send()
    }

    @Subscribe
    fun onCountDownBoxRainEvent(event: BoxRainListHolder?) {
        // Ignores null events and events without models.
        if (event == null || event.models == null) {
            return
        }
        binding.funcContainer.showBoxRainCountDown(event.models)
    }

    @Subscribe
    fun onCountDownCoinsRainEvent(event: CoinsRainListHolder?) {
        if (event == null || event.models == null) {
            return
        }
        binding.funcContainer.showCoinsRainCountDown(event.models)
    }

    private inner class AvatarHideTask : Runnable {
        override fun run() {
            // Checks the mic count again when it runs, because the mics may have emptied during
            // the delay.
            if (!((party?.getOccupiedMics()?.size?: 0) > 0)) {
                return
            }
            // Over 300 ms the value runs from 1 to 0. The PAG view's alpha follows the value and
            // the gift view's alpha is 1 minus it, so at 0.25 the PAG view is at 0.25 and the gift
            // view at 0.75.
            ValueAnimator.ofFloat(1f, 0f)
                .setDuration(300)
                .apply {
                    addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Float
                        binding.pagAnimationView.apply {
                            alpha = value
                            visibility = VISIBLE
                        }
                        binding.giftView.apply {
                            alpha = 1f - value
                            visibility = VISIBLE
                        }
                    }
                    start()
                }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use sendGift as a static method of PartyChatLayout.
         */
        @JvmStatic
        fun sendGift(
            chatLayout: PartyChatLayout,
            selectedTab: Int,
            showAll: Boolean,
            giftId : String
        ) {
            chatLayout.showEffectLayer()

            // Opens the dialog with the layout's context. showAll and giftId come through
            // unchanged from tryToSendGift's stageId and giftId.
            GiftDialog.GiftDialogHelper.showDialog(
                chatLayout.getContext(),
                null,
                -1,
                selectedTab,
                showAll,
                giftId
            )
        }
    }
}
