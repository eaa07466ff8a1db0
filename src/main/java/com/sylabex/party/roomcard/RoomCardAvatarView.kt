/*
 * Renders one seat on the room card. Empty seats show an open or closed mic icon, and occupied
 * seats show avatar, gender status, name and a host or admin badge. setMicStatus stores the status
 * and calls updateSpeakingState, which runs the ripple only while the occupant is speaking and
 * unmuted.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import app.evbero.cardvoice.EvbeRoCardHelper
import com.sylabex.app.R
import com.sylabex.party.entity.MicStatus
import app.ui.binding.RoomCardBinding
import app.party.view.GradientTextUtil

class RoomCardAvatarView(context: Context, attrs: AttributeSet?) : BaseRoomCardAvatarView(context, attrs) {

    @JvmField
    var micStatus: MicStatus? = null

    lateinit var binding: RoomCardBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RoomCardBinding.bind(this)
    }

    /**
     * Each guard stops the ripple and returns. It runs only when EvbeRoCardHelper.isAudioEnabled
     * is false, the seat has a user, neither mute flag is set and isSpeaking is true.
     */
    override fun updateSpeakingState() {
        if (EvbeRoCardHelper.isAudioEnabled){
            binding.rippleView.stopAnimation()
            return
        }
        if (micStatus?.userInfo == null) {
            binding.rippleView.stopAnimation()
            return
        }
        if (micStatus?.isMute == true || micStatus?.isAdminMute() == true) {
            binding.rippleView.stopAnimation()
            return
        }
        if (micStatus?.isSpeaking == true) {
            // Skips startAnimation while already animating, so repeated speaking updates do not
            // restart the ripple.
            if (!binding.rippleView.isAnimating) {
                binding.rippleView.startAnimation()
            }
        } else {
            binding.rippleView.stopAnimation()
        }
    }

    override fun setMicStatus(status: MicStatus?) {
        // A different user replacing an occupied seat stops the old ripple first; the same user
        // keeps it running until updateSpeakingState decides.
        if (this.micStatus?.userInfo != null) {
            if (this.micStatus?.userInfo != status?.userInfo) {
                binding.rippleView.stopAnimation()
            }
        }
        micStatus = status
        updateSpeakingState()
        // For an empty seat, hide the user views and show the mic icon: open when isEnable is
        // true, closed otherwise, including for a null status.
        if (micStatus?.userInfo == null) {
            binding.micImage.visibility = GONE
            binding.statusInclude.root.visibility = GONE
            binding.frameAvatar.visibility = INVISIBLE
            binding.nameText.visibility = INVISIBLE
            binding.giftImage.visibility = VISIBLE
            binding.giftImage.setImageResource(
                if (micStatus?.isEnable == true) {
                    R.mipmap.party_room_card_mic_open
                } else {
                    R.mipmap.party_room_card_mic_close
                }
            )
            return
        }
        binding.giftImage.visibility = GONE
        binding.nameText.visibility = VISIBLE
        binding.frameAvatar.visibility = VISIBLE
        binding.statusInclude.root.visibility =
            VISIBLE
        binding.statusInclude.root.setGender(micStatus?.userInfo)
        binding.frameAvatar.bindUser(micStatus?.userInfo, true)

          // The gradient is used only when the suit defines nickname_discoloration; a null
          // nickname becomes an empty string there.
          if (micStatus?.userInfo?.wearing_suit?.nickname_discoloration != null) {
            binding.nameText.text = GradientTextUtil.applyGradientText(micStatus?.userInfo?.nicknameVirtualShow ?: "",micStatus?.userInfo?.wearing_suit?.nickname_discoloration)
        } else {
            binding.nameText.text = micStatus?.userInfo?.nicknameVirtualShow
        }



        // Hidden first, so a seat whose user holds no role shows no badge; the host check is tried
        // before the admin list.
        binding.micImage.visibility = GONE

        if (TextUtils.equals(micStatus?.userInfo?.virtual_uid, EvbeRoCardHelper.currentRoom?.host?.virtual_uid)) {
            // 房主
            binding.micImage.visibility = VISIBLE
            binding.micImage.setImageResource(R.mipmap.party_host)
        } else if (
            EvbeRoCardHelper.currentRoom?.admins?.contains(micStatus?.userInfo?.virtual_uid) == true
        ) {
            // 管理员
            binding.micImage.visibility = VISIBLE
            binding.micImage.setImageResource(R.mipmap.party_admin_icon)
        }
    }
}
