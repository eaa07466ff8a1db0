/*
 * Dialog with a row that blocks or unblocks one user, plus other actions. The user's current
 * blocked state picks that row's icon, its label, the impression event and the direction of the
 * request. A tap on the row calls PartyUserModel.blockUser. The model's blockedResult,
 * unblockedResult and errors streams then drive the response. On success the cached userInfo flag
 * is flipped and a toast is shown. If the host is PartyUserDetailActivity, its fragment reloads
 * the user, and then the dialog closes. userInfo must be set before the view is created; otherwise
 * no listeners are wired.
 */
package party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.ui.binding.DialogPartyUserMoreActionBinding
import app.ui2.observe
import app.ui2.showMessage
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.entity.BlockInfo
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import party.viewmodel.PartyUserModel

class PartyUserMoreActionDialog : ComponentBaseD() {
    lateinit var binding: DialogPartyUserMoreActionBinding
    var userInfo: UserInfo? = null
        set(value) {
            field = value
        }
    /**
     * Scoped to this dialog through viewModels(), so the observers below only see requests made
     * here.
     */
    val viewModel: PartyUserModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built. It uses style 0 with the
        // custom bottom-sheet theme.
        setStyle(INITIAL_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPartyUserMoreActionBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, and a null is_blocked counts as not blocked. The UI and the click handler
        // keep this value even after a success flips userInfo.is_blocked, but every success also
        // dismisses the dialog.
        val isBlock = userInfo?.is_blocked == true

        if (userInfo == null) {
            return
        }

        // Block success: after the flag is flipped, the group conversation named in BlockInfo is
        // removed from the IM conversation list.
        observe(this, viewModel.blockedResult) { info: BlockInfo ->
            showMessage(getString(R.string.blocked_successfully), R.mipmap.toast_success_icon)
            userInfo?.is_blocked = true

            IMCenter.getInstance()
                .removeConversation(Conversation.ConversationType.GROUP, info.group_id, null)

            // Only a PartyUserDetailActivity host reloads the other user's data through its detail
            // fragment. Other hosts just get the toast.
            if (requireActivity() is PartyUserDetailActivity) {
                (requireActivity() as PartyUserDetailActivity).userDetailFragment?.apply {
                    loadUserData(otherVirtualUid)
                }
            }
            // Allowing state loss lets the close still happen if the result arrives after the host
            // saved its state.
            dismissAllowingStateLoss()
        }

        // Unblock success mirrors the block path, but no conversation is removed.
        observe(this, viewModel.unblockedResult) {
            showMessage(getString(R.string.unblocked_successfully), R.mipmap.toast_success_icon)
            userInfo?.is_blocked = false
            if (requireActivity() is PartyUserDetailActivity) {
                (requireActivity() as PartyUserDetailActivity).userDetailFragment?.apply {
                    loadUserData(otherVirtualUid)
                }
            }
            dismissAllowingStateLoss()
        }

        // Errors only show a message, and the dialog stays open so the user can try again.
        observe(this, viewModel.errors) { error: LitNetError ->
            error.message?.let {
                showMessage(it)
            }
        }

        binding.run {
            primaryText.setOnClickListener(app.landenor.PartyClickListener2(this@PartyUserMoreActionDialog, 4))

            val drawable = OfoApp.appContext.resources.getDrawable(
                if (isBlock) R.mipmap.ic_party_user_unblock
                else R.mipmap.ic_party_user_block
            )
            // setCompoundDrawables draws nothing without bounds. Using the minimum size draws the
            // icon at its own size, left of the text.
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            secondaryText.setCompoundDrawables(drawable, null, null, null)
            secondaryText.text = getString(if (isBlock) R.string.unblock else R.string.block)

            // Logged each time the view is created, and the element is named after the action the
            // row offers.
            GAEvent("impr").apply {
                setPageName("homepage")
                setPageElement(if (isBlock) "unblock" else "block")
                setCampaign("party")
            }.track()

            // Requests the opposite of the captured state. For example, isBlock true sends false,
            // which is an unblock. With a null uid the tap does nothing.
            secondaryText.setOnClickListener {
                viewModel.blockUser(
                    userInfo?.uid ?: return@setOnClickListener, !isBlock
                )
            }

            // The third row only closes the dialog.
            tertiaryText.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        /**
         * Passed to setStyle; 0 is DialogFragment.STYLE_NORMAL.
         */
        const val INITIAL_STYLE: Int = 0x0
    }
}
