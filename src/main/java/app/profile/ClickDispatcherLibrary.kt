package app.profile

// The kinds of the R8 bin ClickDispatcher that no file constructs, moved out verbatim (lead
// decision 7b, unreached app kinds): 15 (TripleLayoutBinding2.memberButton stands nowhere); kind 2
// (EditNameDialog) is back in the bin.
// This file stays out of the build.
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.exifinterface.media.a_2
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarPurchaseCheckDialog
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.dailytask.DailyTaskDialog
import com.sylabex.party.dialog.mine.GiftContributor
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import app.dispatch2.ToastUtils
import app.route.DeepLinkBuilder
import app.ui.LiteEyeUtils
import app.ui.actions.UpdateUserSettingAndGender
import app.ui2.ImageUrlUtils
import app.util3.MmkvStore
import app.party.PartyChatManager
import app.profile2.PersonalFragment
import app.charisma.CharismaCounterDialog2
import app.charisma.SwitchCounterCoroutine
import app.charisma.SwitchResultHandler
import app.party.profile.AvatarChangeFragment
import app.hilt2.MemberBadgeDialog
import app.hilt6.SuitGiftDialog
import app.hilt6.GiveawayDialog
import app.heating.BuyHeatingCardCoroutine
import app.heating.CardIdSetter
import app.heating.HeatingCardPackageDialog
import app.base.third.ConfirmDialogFragment
import party.gift2.GiftAnimPreviewDialog
import party.gift2.SendRingConfirmDialog
import party.gift2.GiftDialog
import party.info.PartyMemberFragment
import party.info.PartyInfoFragment
import party.memberGroup.PartyMemberGroupDialog
import party.dialog.PartyAdminDialog
import party.dialog.PartyBackgroundDialog
import party.dialog.GiftColorfulDetailDialog
import party.dialog.GiftDetailDialog
import party.dialog.RemoveMembersCheckDialog
import party.dialog.MemberLevelUpgradeDialog
import party.dialog.PaidGiftBagDialog
import party.dialog.RejoinRoomDialog
import party.dialog.EvbeRoModeDialog2
import party.dialog.PartyConfirmCallback
import party.dialog.PartyProfileDialog
import party.viewmodel.ChangeAvatarCoroutine
import party.viewmodel.VirtualUserAvatarUpdater
import party.ui.PartyAdminPopup
import party.ui.PartyLeaveDialog
import sydatix.PartyMatchFailDialog
import sydatix.PartyMatchSearchFragment
import sydatix.PartyMatchPurchaseDialog
import analytics.GAEvent
import com.didi.drouter.router.Request as RouteRequest
class ClickDispatcherLibrary(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            15 -> {
                val dialog = target as PartyAdminDialog
                val binding = dialog.binding
                if (binding.memberButton.isSelected) {
                    dialog.trackMiniProfileClick("remove_member")
                    RemoveMembersCheckDialog.Launcher.showWithDefaults(
                        dialog.requireContext(),
                        dialog.getString(R.string.party_remove_member),
                        dialog.getString(R.string.party_sure_remove_member),
                        dialog.getString(R.string.party_remove_member_and_ban),
                        dialog.getString(R.string.cancel),
                        dialog.getString(R.string.confirm),
                        PartyAdminDialog.AdminSwitchListener(dialog),
                        false, 384
                    )
                } else {
                    dialog.trackMiniProfileClick("be_member")
                    val session = dialog.partySession
                    // Membership is offered only to a user present in the session's user map.
                    // Anyone else gets a message instead.
                    if (!session.state.usersById.keys.contains(dialog.userInfo.virtual_uid)) {
                        ImageUrlUtils.showMessage(dialog.getString(R.string.the_user_is_not), 0, 7)
                    } else {
                        ConfirmDialogFragment.DialogHelper.showSimple(
                            dialog.requireContext(),
                            dialog.getString(R.string.member_invitation),
                            dialog.getString(R.string.invite_this_user_to_be),
                            dialog.getString(R.string.cancel),
                            dialog.getString(R.string.confirm),
                            PartyAdminDialog.InviteMemberListener(dialog)
                        )
                    }
                }
            }

        }
    }
}
