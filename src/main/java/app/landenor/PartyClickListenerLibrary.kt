package app.landenor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.GAEvent
import androidx.exifinterface.media.a_2
import app.base.third.ConfirmDialogFragment
import app.base.third.LoadingDialogFragment
import com.blankj.utilcode.util.ClipboardUtils
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import app.config3.ConfigCache
import app.dispatch4.MultiListener
import app.network.launchInScope
import app.party.PartyChatManager
import app.party.PartyUserDetailFragment
import app.party.dailytask.RedeemProductDialog
import app.party.envelope.LoverCertificateFragment
import app.party.recall.RecallFailureHandler
import app.party.recall.RecallInviteCheckHandler
import app.party.recall.ShowRecallSuspend
import app.route.DeepLinkBuilder
import app.ui.LiteEyeUtils
import app.util3.MmkvStore
import app.util3.PermissionHelper
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarPurchaseCallback
import com.sylabex.party.avatar.AvatarPurchaseCheckDialog
import com.sylabex.party.dailytask.ClaimedTaskDialog
import com.sylabex.party.dailytask.DailyTaskDialog
import com.sylabex.party.dialog.recall.NotifyRecallView
import com.sylabex.party.entity.UpComingActivityInfo
import com.sylabex.party.findmyone.PostGuideDialog
import com.sylabex.party.findmyone.RecommendInfo
import sydatix.PartyMatchSearchFragment
import zenbevel.ZenbeVelDialog
import kotlinx.coroutines.GlobalScope
import party.activitynotice.ActivityNoticeGuideDialog
import party.activitynotice.StartTimeDialog
import app.hilt2.EditBadgeDialog
import party.dialog.AnnouncementEditDialog
import party.dialog.ContributorsDialog
import party.dialog.PartyBackgroundDialog
import party.dialog.EvbeRoLevelDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.RemoveMembersCheckDialog
import party.dialog.TreasureBoxDialog
import party.gift2.GiftDialog
import party.info.PartyInfoDialog
import party.info.PartyMemberFragment
import app.hilt6.PartySendSuitConfirmDialog
import app.hilt6.RuleDialog
import app.hilt6.SuitGiftDialog
import party.ui.BlockConfirmListener
import party.ui.PartyLockDialog
import party.ui.PartyUserMoreActionDialog
import party.viewmodel.EvbeRoPwdCallback
import party.viewmodel.EvbeRoPwdContinuation
import party.viewmodel.StringForwarder as UnblockCallback
import party.viewmodel.UnblockSuspend
import party.viewmodel.UpdateMedalsCallback
import party.viewmodel.UpdateMedalsCoroutine
import androidx.core.os.bundleOf
import unnamed.EventFactory
import unnamed.MiscUtils

/**
 * Kinds split off [PartyClickListener]; this file stays out of the build.
 * Unreached app kinds (no file constructs them; members stand nowhere): 8 (AvatarFactoryActivity
 * save: source, buyAvatar; the save button uses app.profile2.ClickListener kind 8) and 9
 * (AvatarPurchaseCheckDialog: the binding's ivNotRemind).
 */
class PartyClickListenerLibrary(val target: Any, val index: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (index) {
      //AvatarFactoryActivity
      8 -> {
        val activity = target as AvatarFactoryActivity
        val event = GAEvent("click")
        event.putString("page_name", "manga_avatar_success")
        event.putString("page_element", "save")
        a_2.j(event, "source", activity.source, "campaign", "avatar")
        // The purchase prompt is shown while this stored flag is true, and the flag defaults to
        // true when never written. Otherwise the avatar is bought directly.
        if (MmkvStore.getBoolean("show_buy_ai_avatar_check", true)) {
          a_2.j(
            MiscUtils.eventWithParams("impr", "page_name", "manga_avatar_success", "page_element", "buy_avatar"),
            "source", activity.source, "campaign", "avatar"
          )
          val title = activity.getString(R.string.are_you_sure_you_want_to_buy_this_avatar)
          val content = activity.getString(R.string.do_not_remind_again)
          val leftBtn = activity.getString(R.string.cancel)
          val rightBtn = activity.getString(R.string.confirm)
          val callback = AvatarPurchaseCallback(activity)
          // If building or showing the prompt fails, the click ends there and nothing is bought.
          try {
            val dialog = AvatarPurchaseCheckDialog()
            val bundle = Bundle()
            bundle.putCharSequence("title", title)
            bundle.putString("leftBtn", leftBtn)
            bundle.putString("rightBtn", rightBtn)
            bundle.putString("content", content)
            dialog.listener = callback
            dialog.arguments = bundle
            showFragment(activity, dialog)
          } catch (e: Exception) {
            // a dialog that cannot be shown is skipped
          }
        } else {
          activity.buyAvatar()
        }
        return
      }
      //AvatarPurchaseCheckDialog
      9 -> {
        val dialog = target as AvatarPurchaseCheckDialog
        // The choice is sent with the selected state of the not-remind toggle. With no listener
        // the dialog is only dismissed.
        dialog.listener?.onConfirm(dialog.binding.ivNotRemind.isSelected)
        dialog.dismissAllowingStateLoss()
        return
      }
    }
  }
}
