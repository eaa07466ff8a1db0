package app.dialog.match

import analytics.GAEvent
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.a_2
import app.avatar.AvatarExplainDialog
import app.base.third.ConfirmDialogFragment
import app.charisma.CharismaContributionFragment
import app.charisma.CharismaCounterDialog
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.dispatch2.ToastUtils
import app.hilt2.MemberBadgeDialog
import app.hilt6.PartySendSuitConfirmDialog
import app.hilt6.SuitGiftDialog
import app.hilt8.CutPathUploadAction
import app.hilt8.GalleryPickAction
import app.hilt8.NoOpAction
import app.party.dailytask.StoreItemPreviewDialog
import app.profile.AdRewardCallback
import app.profile.InvalidPicTwoFragment
import app.profile.LbsGuideCallback
import app.profile.PreferFilterFragment
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import app.ui.LiteEyeUtils
import app.ui.binding.UserInfoBinding
import app.ui2.ImageUrlUtils
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.entity.Gift
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import common.bundle.BundleUtils
import party.dialog.InviteFriendsDialog
import party.dialog.PartyAdminDialog
import party.dialog.PartyNoticeDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.WelcomeToRoomChatDialog
import party.gift2.GiftAnimPreviewDialog
import party.gift2.GiftDialog
import zenbevel.ZenbeVelDialog
import party.gift2.SendRingConfirmDialog
import party.info.PartyMemberFragment
import party.memberGroup.PartyMemberGroupDialog
import party.ui.PartyAdminPopup
import party.ui.PartyLeaveDialog
import party.viewmodel.GroupJoinHandler
import party.viewmodel.JoinMemberGroupCoroutine
import unnamed.CommonUtils
import unnamed.ViewUtils2
import java.util.Date
import app.hilt4.SettingsFragment

/**
 * Kinds split off [ClickDispatcher]; this file stays out of the build.
 * Unreached app kinds (no file constructs them; members or classes stand nowhere): 25 (GiftDialog.currentGift), 27 (ZenbeVelDialog binding.selectAllSwitch).
 */
class ClickDispatcherLibrary(val host: Any, val impl: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (impl) {
            25 -> {
                val dialog = host as GiftDialog
                dialog.setSendMode(2, dialog.currentGift)
            }
            27 -> {
                val dialog = host as ZenbeVelDialog
                val switchOn = dialog.binding.selectAllSwitch.isChecked
                // Switch on selects every uid from selectedTargets. Switch off clears the
                // selection and redraws the whole list.
                if (switchOn) {
                    dialog.giftSendTargetAdapter.selectUsers(
                        dialog.selectedTargets
                            .map { info -> info.virtual_uid }
                            .toMutableSet()
                    )
                } else {
                    dialog.giftSendTargetAdapter.selectedUserIds.clear()
                    dialog.giftSendTargetAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
