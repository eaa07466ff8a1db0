/*
 * Shows a four-field PIN dialog that, depending on the "status" argument, sets a room lock
 * password (1), shows or clears the current one (2), or collects a password to enter a locked room
 * (3). For 1 and 2 the current PartySession is captured, and the passwordViewModel observers write
 * the result of saveFee or deleteFee back onto the session's room before dismissing. For 3 an
 * EvbeRo comes from the arguments, and OK hands the joined digits to
 * MultiActionClickListener.eventOkClick, while the unfollow link goes through
 * statusViewModel.muteState, whose observed result redraws the view. onViewCreated must fill
 * editTexts before showStatusView, because every branch there reads the fields.
 */
package party.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.ui.binding.DialogPartyLockBinding
import app.chat.provider.MultiActionClickListener
import unnamed.MiscUtils as Event
import app.party.PartyChatManager
import app.party.PartySession
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.entity.EvbeRo
import party.viewmodel.MembershipFeeViewModel
import party.viewmodel.PartyChatModel

class PartyLockDialog : ComponentBaseC() {
    /**
     * Assigned in onCreateView; every view access later in the dialog depends on it.
     */
    lateinit var binding: DialogPartyLockBinding
    val passwordViewModel: MembershipFeeViewModel by viewModels()
    val statusViewModel: PartyChatModel by viewModels()
    /** The room password request's model (the lock confirm sends EvbeRoPwdContinuation through it). */
    val viewModel: com.sylabex.party.viewmodels.PartyLockRoomViewModel by viewModels()
    /**
     * Filled in onViewCreated before showStatusView runs, so it is never read uninitialised on the
     * normal path.
     */
    lateinit var editTexts: Array<EditText>
    /**
     * Set only for status 1 and 2; it stays null for status 3, which is why the edit actions
     * return early when it is absent.
     */
    private var session: PartySession? = null
    /**
     * Assigned only in the status 1/2 branch; updatePassword reads it, and that is reachable only
     * from those flows.
     */
    private lateinit var roomId: String
    /** The session room's id, for the unlock confirmation (LockRoomCallback). */
    val partyId: String get() = roomId
    /**
     * Holds the requested value between saveFee and the feeSaved callback, so the observer stores
     * exactly what was sent; it is "" for an unlock.
     */
    var pendingPassword: String = ""
    var evbeRo: EvbeRo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPartyLockBinding.inflate(inflater)
        return binding.root
    }

    /**
     * status:1 set password
     * status:2 unlock
     * status:3 enter pwd
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default 1 applies only when arguments is null; a Bundle without the key yields 0,
        // which matches no branch below, so only the fields and the close button get wired.
        val status = arguments?.getInt("status") ?: 1

        if (status == 1 || status == 2) {
            val currentSession = PartyChatManager.getInstance().session
            session = currentSession
            // With no active session the dialog closes before any listener or field is set up.
            if (currentSession == null) {
                dismiss()
                return
            }

            roomId = currentSession.room.id
            passwordViewModel.run {
                // An error only stops the loading state; the dialog stays open with its input
                // kept.
                observe(this@PartyLockDialog, errors) {
                    hideLoading()
                }
                observe(this@PartyLockDialog, feeSaved) {
                    hideLoading()
                    // Mirrors the saved lock onto the in-memory room, so a later status-2 view
                    // shows these digits.
                    session!!.room.is_locked = true
                    session!!.room.lock_pwd = pendingPassword
                    dismissAllowingStateLoss()
                }
                observe(this@PartyLockDialog, feeStatus) {
                    hideLoading()
                    session!!.room.is_locked = false
                    dismissAllowingStateLoss()
                }
            }
        } else if (status == 3) {
            // The safe cast leaves evbeRo null for a missing or wrong-typed value; the unfollow
            // request then does nothing.
            evbeRo = arguments?.getSerializable("data") as? EvbeRo
            observe(this, statusViewModel.muteState) {
                // The muteState result becomes is_followed, and status 3 is redrawn so llUnfollow
                // is shown or hidden to match.
                evbeRo?.is_followed = it!!
                hideLoading()
                showStatusView(status)
            }
        }
        editTexts = arrayOf(
            binding.edit1, binding.edit2, binding.edit3, binding.edit4
        )
        // Each listener receives its field index so it can act on that position among the four
        // fields.
        for (index in 0 until 4) {
            val currentInput = editTexts[index]
            currentInput.onFocusChangeListener =
                EditTextFocusListener(index, this@PartyLockDialog)
            currentInput.setOnKeyListener(PinBackspaceListener(index, currentInput, this@PartyLockDialog))
            currentInput.addTextChangedListener(PinTextWatcher(index, currentInput, this@PartyLockDialog))
        }
        showStatusView(status)
    }

    fun showStatusView(status: Int) {
        // Hidden on every redraw; only status 3 with is_followed true shows it again.
        binding.llUnfollow.visibility = View.GONE
        when (status) {
            1 -> {
                editTexts.forEach {
                    it.isEnabled = true
                }
                binding.title.text = getString(R.string.party_password_setting)
                // party_password_setting_hint
                binding.desc.text = getString(R.string.party_password_setting_hint)
                binding.unlockLayout.visibility = View.GONE
                binding.desc.setTextColor(Color.parseColor("#FF141C2F"))
                binding.ok.visibility = View.VISIBLE
                binding.ok.setOnClickListener { setNewPassword() }
            }

            2 -> {
                binding.title.text = getString(R.string.party_status_private)
                binding.desc.text = getString(R.string.party_current_password)
                binding.ok.visibility = View.GONE
                binding.unlockLayout.visibility = View.VISIBLE
                binding.desc.setTextColor(Color.parseColor("#FF141C2F"))

                // Characters fill the fields in order and are locked, e.g. "4821" gives 4, 8, 2,
                // 1; characters past the fourth are dropped, and a null password leaves the fields
                // untouched.
                session!!.room.lock_pwd?.let { pwd ->
                    pwd.forEachIndexed { index, char ->
                        if (index < editTexts.size) {
                            editTexts[index].setText(char.toString())
                            editTexts[index].isEnabled = false
                        }
                    }
                }
                binding.reset.setOnClickListener { doResetPassword() }
                binding.unlock.setOnClickListener { unLockRoom() }
            }

            3 -> {
                val pwd = arguments?.getString("pwd")
                val fromParam = arguments?.getString("fromParam")
                val partyId = arguments?.getString("party_id")
                if (evbeRo?.is_followed == true) {
                    binding.llUnfollow.visibility = View.VISIBLE
                }
                // An empty "pwd" shows the neutral hint, while a non-empty one shows the
                // wrong-password text in the pink colour.
                if (TextUtils.isEmpty(pwd)) {
                    Event.buildRequest("impr", "lock_room", "input_password", "party").apply {
                        putString("party_id", partyId)
                    }.track2()
                    binding.desc.text = getString(R.string.party_password_setting_hint)
                    binding.desc.setTextColor(Color.parseColor("#FF141C2F"))
                } else {
                    Event.buildRequest("impr", "lock_room", "password_correct", "party").apply {
                        putString("party_id", partyId)
                    }.track2()
                    binding.desc.text = getString(R.string.party_locked_room_error_pwd)
                    binding.desc.setTextColor(Color.parseColor("#FFF24487"))
                }
                // party_enter_locked_room_title
                binding.title.text = getString(R.string.party_enter_locked_room_title)
                binding.ok.visibility = View.VISIBLE
                binding.unlockLayout.visibility = View.GONE
                binding.ok.setOnClickListener { onOkClick(partyId, fromParam) }
                binding.tvUnfollow.setOnClickListener { onUnfollowClick(it) }
            }
        }
        // The close button is wired for every status, including unmatched ones.
        binding.close.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun unLockRoom() {
        // Guard for status 3, where no session was captured.
        session ?: return
        for (input in editTexts) {
            input.isEnabled = true
        }
        binding.desc.setText(R.string.party_password_setting_hint)
        binding.desc.setTextColor(Color.parseColor("#FF141C2F"))
        binding.ok.visibility = View.VISIBLE
        // OK now removes the lock via updatePassword("", false); unlike reset, the shown digits
        // are enabled but not cleared.
        binding.ok.setOnClickListener { removePasswordActionList() }
        binding.unlockLayout.visibility = View.GONE
    }

    private fun removePasswordActionList() {
        updatePassword("", false)
    }

    private fun doResetPassword() {
        session ?: return
        // Reset empties and enables every field, and OK is then pointed at setNewPassword.
        for (input in editTexts) {
            input.isEnabled = true
            input.setText("")
        }
        binding.desc.setText(R.string.party_password_setting_hint)
        binding.desc.setTextColor(Color.parseColor("#FF141C2F"))
        binding.ok.visibility = View.VISIBLE
        binding.ok.setOnClickListener { setNewPassword() }
        binding.unlockLayout.visibility = View.GONE
    }

    private fun setNewPassword() {
        session ?: return
        val inputPassword = getInputPassword()
        // Fewer than four characters in total, e.g. "12" from two filled fields, returns silently
        // with no request.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length < 4) {
            return
        }
        updatePassword(inputPassword)
    }

    private fun onUnfollowClick(v: View) {
        if (v.id == R.id.tv_unfollow) {
            fetchMuteStatus()
        }
    }

    private fun fetchMuteStatus() {
        val hostId = evbeRo?.host_id ?: return
        this.statusViewModel.muteState(hostId, false, "party_channel")
    }

    private fun onOkClick(partyId: String?, fromParam: String?) {
        // Without a party id nothing is sent and the dialog stays open.
        if (TextUtils.isEmpty(partyId)) {
            return
        }
        val pwd = getInputPassword()
        // Only input longer than four characters is rejected; shorter input, including empty, is
        // passed on.
        if (pwd.length > 4) {
            return
        }
        MultiActionClickListener.eventOkClick(partyId, 1, fromParam, pwd)
        // A wrong password opens a fresh dialog with the error text (EnterRoomErrorHandler).
        dismissAllowingStateLoss()
    }

    private fun updatePassword(
        password: String,
        isLock: Boolean = true
    ) {
        showLoading()
        this.pendingPassword = password
        // A true isLock makes saveFee report through feeSaved; a false one makes deleteFee report
        // through feeStatus, and each observer then dismisses the dialog.
        if (isLock) {
            passwordViewModel.saveFee(roomId, this.pendingPassword)
        } else {
            passwordViewModel.deleteFee(roomId)
        }
    }

    /** Helper to get the entered numbers */
    private fun getInputPassword(): String {
        // Fields are joined in order, and empty ones add nothing, so "1", "", "3", "4" gives
        // "134".
        return editTexts.joinToString("") {
            it.text.toString()
        }
    }

    companion object {
        /** updateConfirmButton in the static call form the PIN watcher uses. */
        @JvmStatic
        fun updateConfirmButton(dialog: PartyLockDialog) = dialog.updateConfirmButton()
    }

    // The confirm button is enabled only once every digit field has a value
    fun updateConfirmButton() {
        // The button is enabled only when all four fields are non-empty and disabled again as soon
        // as any field is cleared.
        val allFilled = editTexts.all { it.text.toString().isNotEmpty() }
        binding.ok.setEnabled(allFilled)
    }
}
