/*
 * Shows a dialog for joining the current party host's member group, with the host's avatar and the
 * group's size and fee. On creation it reads the active party session, or closes at once if there
 * is none, then logs a page view and asks the shared view model to load the party's group info.
 * Three observers on that view model drive the screen: one shows errors and offers a recharge when
 * coins run short, one fills in the member count and the join button, and one handles a successful
 * join. A successful join closes the dialog and opens the member group task page.
 */
package party.memberGroup

import app.notify.InjectedViewFragment as BaseMemberGroupFragment
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.observe
import app.ui2.showMessage
import app.base.third.ConfirmDialogFragment
import analytics.GAEvent
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogPartyJoinMemberGroupBinding
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui2.showDialogSafely
import app.party.PartyChatManager
import app.party.PartySession
import party.viewmodel.PartyChatModel
import party.viewmodel.PartyMemberGroupViewModel

class PartyMemberGroupDialog : BaseMemberGroupFragment() {

    private lateinit var binding: DialogPartyJoinMemberGroupBinding

    /**
     * Set in onViewCreated before any other use; reading it before then throws.
     */
    lateinit var partySession: PartySession
    /**
     * Both view models are scoped to the hosting activity, so their state is shared with other
     * fragments of that activity and outlives this dialog.
     */
    val joinViewModel: PartyMemberGroupViewModel by activityViewModels()
    val memberGroupViewModel: PartyChatModel by activityViewModels()
    /**
     * Holds the fee from the latest group info and stays 0 until the first one arrives.
     */
    var membershipFee = 0

    /**
     * A plain field rather than a fragment argument, so it is only filled when the dialog is built
     * through Launcher and is empty otherwise.
     */
    var sourceFrom: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = DialogPartyJoinMemberGroupBinding.inflate(inflater, null, false)
        binding = inflate
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session there is no room to show, so the dialog closes, and the early return
        // keeps the code below from touching the unassigned partySession.
        partySession = PartyChatManager.getInstance().session ?: run {
            dismiss()
            return
        }

        GAEvent("pv").apply {
            pageName = "member_group_join"
            campaign = "party"
            putString("source", sourceFrom)
        }.track2()


        val partyHost = partySession.room.host
        val frameIntroduce = partyHost.frame
        val avatarIntroduce = partyHost.avatar
        val userInfo = UserInfo(avatar = avatarIntroduce, frame = frameIntroduce)
        binding.ivAvatar.bindUser(userInfo, true)
        binding.tvTitle.text = getString(R.string.party_s_member_group, partySession.room.host.nickname)
        joinViewModel.apply {
            observe(this@PartyMemberGroupDialog, errors) {
                when (it.code) {
                    // not enough coins: offer to recharge
                    -156 -> {
                        val context = context
                        if (context != null) {
                            ConfirmDialogFragment.DialogHelper.showDefaultGravity(
                                context,
                                getString(R.string.coins_not_enough_recharge_now), "",
                                getString(R.string.cancel),
                                getString(R.string.recharge),
                                true,
                                JoinMemberGroupListener(this@PartyMemberGroupDialog)
                            )
                        }
                    }
                    else -> {
                        it.message?.let { msg -> showMessage(msg) }
                    }
                }
                // Runs after every error, whichever branch handled it, so the loading state never
                // stays up after a failure.
                hideLoading()
            }

            observe(this@PartyMemberGroupDialog, evbeRo) {
                binding.tvNum.text = getString(R.string.party_members_) + it.group_members_num
                membershipFee = it.membership_fee
                // Picks the button label by fee: 0 shows the plain join text, 1 adds "(1 Coin)",
                // and any other value, for example 5, adds "(5 Coins)".
                if (it.membership_fee == 0){
                    binding.tvJoin.text = getString(R.string.party_join_now)
                }else if (it.membership_fee == 1){
                    binding.tvJoin.text = "${getString(R.string.party_join_now)}($membershipFee Coin)"
                }else{
                    binding.tvJoin.text = "${getString(R.string.party_join_now)}($membershipFee Coins)"
                }

                // Reattached on each group info update, so every update leaves exactly one
                // listener in place.
                binding.tvJoin.setOnClickListener(app.dialog.match.ClickDispatcher(this@PartyMemberGroupDialog, 21))
            }

            observe(this@PartyMemberGroupDialog, removeResult) {
                hideLoading()
                // Allowing state loss lets the close go through even when the result arrives after
                // the activity has saved its state.
                dismissAllowingStateLoss()
                val messageRemove= getString(R.string.party_welcome_to_be_a_member)
                showMessage(messageRemove,R.mipmap.toast_success_icon)
                // The party id is read again from PartyChatManager because the session may have ended
                // since the dialog opened.
                FlutterHelper.openDialogFragment(
                    ActivityHolder.getCurrentBaseActivity(),
                    "/member-group-tasks", mapOf(
                        "role" to "member",
                        "partyId" to (PartyChatManager.getInstance().session?.room?.id ?: "")
                    )
                )
            }
        }
        binding.ivAsk.setOnClickListener(app.profile2.ClickListener(this, 26))
        binding.tvNum.setOnClickListener { }
        // Starts the load only after all three observers above are registered.
        joinViewModel.loadPartyInfo(partySession.room.id)
    }

    object Launcher {

        /**
         * The dialog is created here and shown with the given source, which the page-view event in
         * onViewCreated records.
         */
        fun launch(context: Context, sourceFrom: String) {
            val dialog = PartyMemberGroupDialog()
            dialog.sourceFrom = sourceFrom
            context.showDialogSafely(dialog)
        }
    }
}
