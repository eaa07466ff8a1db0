/*
 * Shows a dialog for changing another party user's roles: admin status and group membership.
 * onCreateView inflates the layout and checks it, and onViewCreated reads the current session and
 * the viewed user, observes both view models and wires the two role rows to click dispatchers. The
 * nested listener classes run after a confirmation and start a view-model request, most of them
 * behind a loading indicator. Every success stream observed in onViewCreated hides that indicator
 * and closes the dialog, while error streams only show a message. userInfo and partySession must
 * be set before any listener fires.
 */
package party.dialog

import party.dialog.HiltActivityBase as BaseDialogFragment
import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.dialog.DialogUtil
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.DialogPartyAdminBinding
import app.ui2.ImageUrlUtils as MessageUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import party.viewmodel.FalsePairConsumer
import party.viewmodel.InviteAdmin
import party.viewmodel.InviteResultConsumer
import party.viewmodel.PartyInviteMemberContinuation
import party.viewmodel.PartyMemberGroupViewModel
import party.viewmodel.PartyUserModel
import party.viewmodel.TrueObserver
import party.viewmodel.UnsetAdminCoroutine
import unnamed.MiscUtils
import unnamed.ViewUtils2
import androidx.viewbinding.ViewBindings

class PartyAdminDialog : BaseDialogFragment() {
    /**
     * Assigned in onViewCreated from the "userInfo" argument; reading it before that, or after the
     * early return there, throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo
    lateinit var binding: DialogPartyAdminBinding
    lateinit var partySession: PartySession

    /**
     * Both view models are scoped to this fragment by viewModels, so the listeners call the same
     * instances that onViewCreated observes.
     */
    val partyViewModel by viewModels<PartyUserModel>()
    val adminViewModel by viewModels<PartyMemberGroupViewModel>()

    companion object {
        const val ZERO = 0

    }
    /**
     * Builds a "click" event for the mini-profile page with the given element, attaches the viewed
     * user's virtual_uid, then hands it to track2.
     */
    fun trackMiniProfileClick(pageElement: String) {
        MiscUtils.buildRequest("click", "party_mini_profile", pageElement, "party").also { request ->
            request.putString("other_virtual_uid", userInfo.virtual_uid)
        }.track2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the XML root's layout params are not resolved against a
        // container.
        val root = inflater.inflate(R.layout.dialog_party_admin, null, false)
        // Every required child must exist; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The cancel and text views are only checked for presence; the binding keeps just the
        // root, the two rows, confirm and the two check icons.
        ViewBindings.findChildViewById<TextView>(root, R.id.cancel) ?: missingView(R.id.cancel)
        val clAdmin = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_admin)
            ?: missingView(R.id.cl_admin)
        val clMember = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_member)
            ?: missingView(R.id.cl_member)
        val confirm = ViewBindings.findChildViewById<TextView>(root, R.id.confirm)
            ?: missingView(R.id.confirm)
        val ivAdminCheck = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_admin_check)
            ?: missingView(R.id.iv_admin_check)
        val ivMemberCheck = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_member_check)
            ?: missingView(R.id.iv_member_check)
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_admin) ?: missingView(R.id.tv_admin)
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_member) ?: missingView(R.id.tv_member)
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_title) ?: missingView(R.id.tv_title)
        binding = DialogPartyAdminBinding(root as ConstraintLayout, clAdmin, clMember, confirm, ivAdminCheck, ivMemberCheck)
        // The title feature has to be requested before the dialog's content is added, which is why
        // it happens while the view is still being created; dialog!! throws if the fragment is not
        // shown as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ViewUtils2.setWindowBackgroundColor(0, dialog!!.window!!)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no active session or no UserInfo argument, the method returns before any observer
        // or click listener is attached, so the dialog shows its layout but reacts to nothing.
        partySession = PartyChatManager.getInstance().session ?: return
        userInfo = arguments?.getSerializable("userInfo") as? UserInfo ?: return
        val partyUserModel = partyViewModel
        // Success on any of the three result streams ends the request; dismissAllowingStateLoss
        // lets the dialog close even after state has been saved.
        observe(this, partyUserModel.resultFlag) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(this, partyUserModel.resultPair) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(this, partyUserModel.resultEvent) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        // Errors only show the message and leave the dialog open; a null message shows nothing but
        // still clears loading.
        observe(this, partyUserModel.errors) {
            hideLoading()
            it.message?.let { message -> MessageUtils.showMessage(message, 0, 7) }
        }
        val groupViewModel = adminViewModel
        // canManage is the success signal for the ban request that AdminSwitchListener makes.
        observe(this, groupViewModel.canManage) {
            hideLoading()
            dismissAllowingStateLoss()
        }
        observe(this, groupViewModel.errors) {
            hideLoading()
            it.message?.let { message -> MessageUtils.showMessage(message, 0, 7) }
        }
        // Rows mirror current state: for an admin outside the group, row one is selected with its
        // icon visible, and row two is unselected with its icon gone; a null group_medal_info
        // counts as not in the group.
        binding.innerLayoutOne.isSelected = partySession.isAdmin(userInfo.virtual_uid)
        binding.innerLayoutTwo.isSelected = userInfo.group_medal_info?.in_group ?: false
        binding.icon.visibility = if (partySession.isAdmin(userInfo.virtual_uid)) View.VISIBLE else View.GONE
        binding.secondIcon.visibility = if (userInfo.group_medal_info?.in_group ?: false) View.VISIBLE else View.GONE
        binding.label.setOnClickListener {
            trackMiniProfileClick("cancel")
            dismissAllowingStateLoss()
        }
        // An admin is offered removal (RemoveAdminListener); anyone else the admin invitation, which
        // RemoveMemberListener sends (InviteAdmin) and the invited user accepts.
        binding.innerLayoutOne.setOnClickListener(app.dialog.match.ClickDispatcher(this, 18))
        // A group member is offered removal (and a ban); anyone else in the room the member invitation.
        binding.innerLayoutTwo.setOnClickListener(app.profile.ClickDispatcher(this, 15))
    }


    class AdminSwitchListener(private val owner: PartyAdminDialog) :
        RemoveMembersCheckDialog.OnCheckConfirmListener {
        /**
         * isChecked becomes the ban flag "1" or "0" for a one-element id list in the current room;
         * no loading is shown here, though the canManage and error observers still call
         * hideLoading.
         */
        override fun onCheckConfirmed(isChecked: Boolean) {
            val ids = arrayListOf(owner.userInfo.virtual_uid)
            val groupViewModel = owner.adminViewModel
            val groupId = owner.partySession.room.id
            val isBan = if (isChecked) "1" else "0"
            groupViewModel.apply { banUsers(groupId, ids, isBan) }
            return
        }

    }

    class InviteMemberListener(private val owner: PartyAdminDialog) :
        DialogUtil.DialogCallback {
        /**
         * Loading stays visible until an observer from onViewCreated fires; the invitation click
         * is tracked right away, whatever the request's result.
         */
        override fun onConfirm() {
            val zero = ZERO
            owner.showLoading()
            val partyUserModel = owner.partyViewModel
            val groupId = owner.partySession.room.id
            val virtualUid = owner.userInfo.virtual_uid
            partyUserModel.apply {
                launchWithResult(PartyInviteMemberContinuation(this, groupId, virtualUid, null), InviteResultConsumer(this), null)
            }
            val request = GAEvent("click").apply {
                pageName = "member_invitation"
                pageElement = "confirm"
                campaign = "party"
                putString("other_virtual_uid", owner.userInfo.virtual_uid)
            }
            request.track2()
        }

        /**
         * Cancelling does nothing and leaves the dialog open.
         */
        override fun onCancel() {
        }
    }

    class RemoveMemberListener(private val owner: PartyAdminDialog) :
        DialogUtil.DialogCallback {
        /**
         * Same flow as InviteMemberListener, using InviteAdmin and TrueObserver, with no tracking.
         */
        override fun onConfirm() {
            val zero = ZERO
            owner.showLoading()
            val partyUserModel = owner.partyViewModel
            val groupId = owner.partySession.room.id
            val virtualUid = owner.userInfo.virtual_uid
            partyUserModel.apply {
                launchWithResult(InviteAdmin(this, groupId, virtualUid, null), TrueObserver(this), null)
            }
        }

        override fun onCancel() {
        }
    }

    class RemoveAdminListener(private val owner: PartyAdminDialog) :
        DialogUtil.DialogCallback {
        /**
         * FalsePairConsumer also receives the user's id along with the view model.
         */
        override fun onConfirm() {
            val zero = ZERO
            owner.showLoading()
            val partyUserModel = owner.partyViewModel
            val groupId = owner.partySession.room.id
            val virtualUid = owner.userInfo.virtual_uid
            partyUserModel.apply {
                launchWithResult(UnsetAdminCoroutine(this, groupId, virtualUid, null), FalsePairConsumer(this, virtualUid), null)
            }
        }

        override fun onCancel() {
        }
    }
}
