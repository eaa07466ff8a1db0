/*
 * Shows a bottom sheet of actions for one mic seat in a party room, with the seat index taken from
 * the "pos" argument. onCreateView inflates the layout and binds its five text views.
 * onViewCreated then reads the seat's status from the current PartyChatManager session to pick
 * labels and icons, and wires each click. Each action logs a GA click event (page "party_room",
 * element "mic_setting"), then mutes, locks, invites or takes the mic and usually closes the
 * sheet. The binding must be set in onCreateView before onViewCreated reads it.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import analytics.GAEvent
import app.base.third.BaseBottomSheetDialog
import app.ui.DialogUtils as DialogHelper
import app.dispatch2.ToastUtils
import app.party.PartyEventCallback
import app.party.PartyChatManager
import app.ui.binding.MicActionSheetBinding
import app.util3.PermissionHelper
import androidx.viewbinding.ViewBindings
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.TimeAndFrequencyLimitUtil
import com.sylabex.party.entity.ChatMessage

class MicActionBottomSheet : BaseBottomSheetDialog() {

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MicActionSheetBinding

    companion object {
        /**
         * Held in the companion object, so every instance of the sheet shares it and the take-mic
         * limit carries over when the sheet is closed and shown again.
         */
        @JvmField
        val frequencyLimit = TimeAndFrequencyLimitUtil.FrequencyLimitBean()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root returned from this method is what the dialog shows.
        val view = inflater.inflate(R.layout.party_mic_action_bottom_sheet2, null, false)
        // missingId always holds the id being looked up, so the exception names the first view
        // that was not found; if tv_lock_mic is absent, the checks stop there with missingId equal
        // to tv_lock_mic.
        var missingId = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
        if (tvCancel != null) {
            missingId = R.id.tv_lock_mic
            val tvLockMic = ViewBindings.findChildViewById(view, R.id.tv_lock_mic) as TextView?
            if (tvLockMic != null) {
                missingId = R.id.tv_mic_invitation
                val tvMicInvitation = ViewBindings.findChildViewById(view, R.id.tv_mic_invitation) as TextView?
                if (tvMicInvitation != null) {
                    missingId = R.id.tv_mute_mic
                    val tvMuteMic = ViewBindings.findChildViewById(view, R.id.tv_mute_mic) as TextView?
                    if (tvMuteMic != null) {
                        missingId = R.id.tv_take_mic
                        val tvTakeMic = ViewBindings.findChildViewById(view, R.id.tv_take_mic) as TextView?
                        if (tvTakeMic != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val layout = view as LinearLayout
                            binding = MicActionSheetBinding(layout, tvCancel, tvLockMic, tvMicInvitation, tvMuteMic, tvTakeMic)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seat index into micStatusList; -1 when the argument is absent.
        val pos = requireArguments().getInt("pos", -1)
        // With no session there is no seat to act on, so the sheet closes before any view is set
        // up.
        val session = PartyChatManager.getInstance().session ?: run {
            dismiss()
            return
        }
        // Snapshot taken when the sheet opens; the labels, icons and logged event types below all
        // follow this snapshot, not later changes.
        val micStatus = session.state.micStatusList[pos]
        //禁言
        binding.tvMuteMic.setCompoundDrawablesWithIntrinsicBounds(
            if (micStatus.isAdminMute) R.mipmap.ic_party_mic_unmute_mic else R.mipmap.ic_party_mic_mute_mic,
            0,
            0,
            0
        )
        binding.tvMuteMic.setText(if (micStatus.isAdminMute) R.string.party_mic_unmute_the_mic else R.string.party_mic_mute_the_mic)
        // The mute GA event is logged from the callback passed to handleMuteMic, not directly in
        // this click handler.
        binding.tvMuteMic.setOnClickListener {
            PartyProfileDialog.handleMuteMic(
                micStatus, pos, it.context,
                MuteMicCallback {
                    val clickEvent = GAEvent("click")
                    clickEvent.setPageName("party_room")
                    clickEvent.setPageElement("mic_setting")
                    clickEvent.putString("type", "mute_mic")
                    clickEvent.setCampaign("party")
                    clickEvent.track2()
                }
            )
            // Allowing state loss lets the sheet close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        //锁麦
        binding.tvLockMic.setCompoundDrawablesWithIntrinsicBounds(
            if (micStatus.isEnable) R.mipmap.ic_party_mic_lock_mic else R.mipmap.ic_party_mic_unlock_mic,
            0,
            0,
            0
        )
        binding.tvLockMic.setText(if (micStatus.isEnable) R.string.party_lock_mic else R.string.party_unlock_mic)
        binding.tvLockMic.setOnClickListener {
            // Checks the index against the list as it is at click time, which may differ from when
            // the sheet opened.
            if (pos >= session.state.micStatusList.size) {
                dismiss()
                return@setOnClickListener
            }
            val clickEvent = GAEvent("click")
            clickEvent.setPageName("party_room")
            clickEvent.setPageElement("mic_setting")
            clickEvent.putString("type", if (micStatus.isEnable) "lock_mic" else "unlock_mic")
            clickEvent.setCampaign("party")
            clickEvent.track2()
            // Re-read from the current list so that someone who took the seat after the sheet
            // opened is caught; an occupied seat shows a toast and cannot be locked or unlocked
            // here.
            val micStatuses = session.state.micStatusList[pos]
            if (micStatuses != null && micStatuses.userInfo != null) {
                ToastUtils.showToast(
                    context,
                    getString(R.string.party_mic_not_empty)
                )
                dismiss()
                return@setOnClickListener
            }
            val micController = session.micController
            //3 锁麦，4 解锁
            val state = if (micStatus.isEnable) 3 else 4
            val virtualUid = LoginModel.currentUser.virtual_uid
            // changeMicState takes an int uid, so the current user's virtual uid is converted
            // first.
            val uid = micController.uidConverter.toIntUid(virtualUid)
            micController.changeMicState(pos, state, uid, false, PartyEventCallback())
            dismiss()
        }
        //上麦邀请
        binding.tvMicInvitation.setText(R.string.party_invite_on_mic)
        binding.tvMicInvitation.setOnClickListener {
            val clickEvent = GAEvent("click")
            clickEvent.setPageName("party_room")
            clickEvent.setPageElement("mic_setting")
            clickEvent.putString("type", "on_mic_invitation")
            clickEvent.setCampaign("party")
            clickEvent.track2()
            val context = requireContext()
            // The invite dialog opens only if a session still exists at click time, and it
            // receives the seat as "index"; the sheet closes either way.
            if (PartyChatManager.getInstance().session != null) {
                val inviteDialog = MicSwitchFragment()
                val args = Bundle()
                args.putInt("index", pos)
                inviteDialog.arguments = args
                DialogHelper.show(context, inviteDialog)
            }
            dismiss()
        }
        //上麦
        binding.tvTakeMic.setText(if (micStatus.isEnable) R.string.party_take_the_mic else R.string.party_unlock_and_take_mic)
        binding.tvTakeMic.setOnClickListener {
            val clickEvent = GAEvent("click").apply {
                setPageName("party_room")
                setPageElement("mic_setting")
                putString("type", if (micStatus.isEnable) "take_mic" else "unlock_and_take_mic")
                setCampaign("party")
            }
            clickEvent.track2()
            //判断频率限制
            if (TimeAndFrequencyLimitUtil.isFrequencyLimited(frequencyLimit)) {
                ToastUtils.showToast(
                    requireContext(),
                    requireContext().getString(R.string.operation_too_much)
                )
                return@setOnClickListener
            }
            if (pos >= session.state.micStatusList.size) {
                dismiss()
                return@setOnClickListener
            }
            val micStatuses = session.state.micStatusList[pos]
            // A seat that is already occupied cannot be taken; the user sees a toast and the sheet
            // closes.
            if (micStatuses != null && micStatuses.userInfo != null) {
                ToastUtils.showToast(
                    context,
                    getString(R.string.party_mic_not_empty)
                )
                dismiss()
                return@setOnClickListener
            }
            // With record permission already granted, takeMic closes the sheet from its completion
            // lambda.
            if (session.hasRecordPermission()) {
                session.takeMic(context, pos, true) {
                    dismiss()
                }
            } else {
                // Without permission, RECORD_AUDIO is requested; the sheet stays open until the
                // result arrives.
                PermissionHelper.requestPermissions(
                    context,
                    object : PermissionHelper.PermissionResultCallback {
                        override fun onResult2(code: Int) {
                            //0 表示已授权
                            if (code == 0) {
                                // On grant, takeMic gets the top activity rather than this sheet's
                                // context, and a party_take_mic_tip chat message is added; any
                                // other result code leaves the sheet open.
                                val activity = ActivityHolder.getTopActivity()
                                session.takeMic(activity, pos, true)
                                session.addMessage(ChatMessage("party_take_mic_tip"))
                                // Any exception from dismiss here is printed, not rethrown, so it
                                // does not escape the permission callback.
                                try {
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    },
                    null,
                    getString(R.string.party_chat),
                    arrayOf("android.permission.RECORD_AUDIO")
                )
            }
        }
        //取消
        binding.tvCancel.setOnClickListener {
            // Cancel only closes the sheet; it logs no event and sends no request.
            dismissAllowingStateLoss()
        }
    }

}
