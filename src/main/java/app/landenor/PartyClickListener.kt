/*
 * Routes clicks from many party, gift, avatar and album screens through one listener, where the
 * constructor index picks the action and target is the screen or item acted on. Each branch casts
 * target to the type it expects. It then usually reports a GAEvent or TrackingHelpers event and
 * either opens another dialog, starts a view model request with a suspend block and callback pair,
 * follows a deep link, or dismisses the dialog. Branches share no state beyond target and index,
 * and every branch returns after acting.
 */
package app.landenor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.GAEvent
import androidx.exifinterface.media.TrackingHelpers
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
 * target is the object the click acts on and index picks the branch, and both are fixed at
 * construction. The index must therefore match the runtime type of target, or the cast in that
 * branch throws ClassCastException.
 */
class PartyClickListener(val target: Any, val index: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (index) {
      //FaceBookAlbumActivity
      0 -> {
        val activity = target as FaceBookAlbumActivity
        activity.finish()
        return
      }

      //PartyChatActivity
      1 -> {
        val activity = target as PartyChatActivity
        val event = GAEvent("click")
        event.pageName("party_room")
        event.pageElement("room_top_announcement")
        event.campaign("party")
        // is_admin and is_host are reported as two separate flags, so a host who is also an admin
        // sends both as true.
        event.putBoolean("is_admin", activity.partySession.isAdminSelf)
        event.putBoolean("is_host", activity.partySession.isHostSelf)
        event.report()
        // mode 1 for admins and hosts, 0 for everyone else
        val mode =
          if (activity.partySession.isAdminSelf || activity.partySession.isHostSelf) 1
          else 0
        // The announcement editor gets the mode and the room's current party_rule, so it opens
        // prefilled with the existing text; a plain member, for example, gets mode 0 with that
        // rule.
        LiteEyeUtils.showDialogSafely(
          activity,
          AnnouncementEditDialog.Factory.newInstance(
            mode,
            activity.partySession.room.party_rule
          )
        )
        return
      }
      //PartyHomeFragment
      2 -> {
        val fragment = target as PartyHomeFragment
        val event = GAEvent("click")
        event.pageName("party_list")
        event.campaign("party")
        event.pageElement("match_setting")
        event.report()
        val context = fragment.requireContext()
        // info is null when matchBean or its party_match_info is missing, and is handed on as
        // null.
        val info = fragment.matchBean?.party_match_info
        val searchFragment = PartyMatchSearchFragment()
        // The search dialog reads its inputs from arguments: matchInfo, which may be null, and
        // source, which is fixed to setting.
        searchFragment.arguments = bundleOf("matchInfo" to info, "source" to "setting")
        LiteEyeUtils.showDialogSafely(context, searchFragment)
        return
      }
      //PartyUserDetailFragment
      3 -> {
        val fragment = target as PartyUserDetailFragment
        // Nothing happens when userInfo is null. The contributors dialog is keyed by
        // otherVirtualUid, not by userInfo itself.
        if (fragment.userInfo != null) {
          val context = fragment.requireContext()
          val dialog = ContributorsDialog()
          val bundle = Bundle()
          bundle.putString("virtual_user_id", fragment.otherVirtualUid)
          bundle.putString("source", "source_me")
          dialog.arguments = bundle
          LiteEyeUtils.showDialogSafely(context, dialog)
        }
        return
      }
      //PartyLockDialog
      4 -> {
        val dialog = target as PartyLockDialog
        val builder = StringBuilder()
        // The password is every edit text joined in order; boxes holding 1, 2, 3 and 4 give 1234.
        // Empty boxes add nothing, so a partly filled entry yields a shorter string.
        for (item in dialog.editTexts)
          builder.append(item.text.toString())

        // Loading is shown before the request starts. The request carries party_id and pwd in one
        // map, and EvbeRoPwdCallback receives its result.
        dialog.showLoading()
        val viewModel = dialog.viewModel
        val partyId = dialog.partyId
        val pwd = builder.toString()
        val map = HashMap<String, String>()
        map["party_id"] = partyId
        map["pwd"] = pwd
        viewModel.launchRequest(EvbeRoPwdContinuation(viewModel, map, null), EvbeRoPwdCallback(viewModel), null)
        val event = GAEvent("click")
        event.pageName("lock_room")
        event.pageElement("confirm")
        event.campaign("party")
        event.putString("party_id", dialog.partyId)
        event.report()
        // The same entered password is also stored on the dialog as pendingPassword, after the
        // request has been launched.
        dialog.pendingPassword = builder.toString()
        return
      }
      //PartyUserMoreActionDialog
      5 -> {
        val dialog = target as PartyUserMoreActionDialog
        val event = GAEvent("click")
        event.pageName("homepage")
        // The tracked element follows the current block state: unblock when userInfo reports
        // is_blocked as true, and block otherwise, including when userInfo is null.
        event.pageElement(if (dialog.userInfo?.is_blocked == true) "unblock" else "block")
        event.campaign("party")
        event.report()
        if (dialog.userInfo?.is_blocked == true) {
          val viewModel = dialog.viewModel
          // A missing virtual_uid becomes an empty string rather than null before it reaches the
          // unblock request.
          val otherUserId = dialog.userInfo?.virtual_uid.orEmpty()
          viewModel.launchRequest(UnblockSuspend(viewModel, otherUserId, null), UnblockCallback(viewModel, otherUserId), null)
        } else if (dialog.context != null) {
          TrackingHelpers.trackPageEvent("impr", "homepage", "block_confirm", "party")
          val context = dialog.requireContext()
          ConfirmDialogFragment.DialogHelper.showDefaultGravity(
            context,
            dialog.getString(R.string.sure_to_block_, dialog.userInfo?.nicknameVirtualShow),
            dialog.getString(
              if (dialog.userInfo?.gender == "girl") R.string.after_blocking_you_will_not_receive_msg_her
              else R.string.after_blocking_you_will_not_receive_msg_him
            ),
            dialog.getString(R.string.cancel),
            dialog.getString(R.string.confirm),
            false,
            BlockConfirmListener(dialog)
          )
        }
        return
      }

      //StartTimeDialog
      6 -> {
        val dialog = target as StartTimeDialog
        // The listener is called only when a date has been selected; the dialog is dismissed
        // either way.
        dialog.selectedDate?.let { dialog.listener?.onDateSelected(it) }
        dialog.dismissAllowingStateLoss()
        return
      }
      //ActivityNoticeDialog
      7 -> {
        val dialog = target as ActivityNoticeDialog
        val context = v.context
        // The guide dialog is shown from the clicked view's context before this notice dialog is
        // dismissed.
        LiteEyeUtils.showDialogSafely(context, ActivityNoticeGuideDialog())
        dialog.dismissAllowingStateLoss()
        return
      }
      //AvatarFactoryActivity
      8 -> {
        val activity = target as AvatarFactoryActivity
        val event = GAEvent("click")
        event.putString("page_name", "manga_avatar_success")
        event.putString("page_element", "save")
        TrackingHelpers.trackWith(event, "source", activity.source, "campaign", "avatar")
        // The stored flag defaults to true, so the confirmation dialog appears until false is
        // stored. Once the flag is false, the avatar is bought directly.
        if (MmkvStore.getBoolean("show_buy_ai_avatar_check", true)) {
          TrackingHelpers.trackWith(
            MiscUtils.eventWithParams("impr", "page_name", "manga_avatar_success", "page_element", "buy_avatar"),
            "source", activity.source, "campaign", "avatar"
          )
          val title = activity.getString(R.string.are_you_sure_you_want_to_buy_this_avatar)
          val content = activity.getString(R.string.do_not_remind_again)
          val leftBtn = activity.getString(R.string.cancel)
          val rightBtn = activity.getString(R.string.confirm)
          val callback = AvatarPurchaseCallback(activity)
          try {
            // The check dialog reads title, leftBtn, rightBtn and content from its arguments. Its
            // listener, AvatarPurchaseCallback, receives the user's confirmation.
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
          activity.buyMangaAvatar()
        }
        return
      }
      //AvatarPurchaseCheckDialog
      9 -> {
        val dialog = target as AvatarPurchaseCheckDialog
        // The listener receives whether the check icon is selected at the moment of confirming.
        // With no listener set, the dialog is only dismissed.
        dialog.listener?.onConfirm(dialog.binding.ivCheck.isSelected)
        dialog.dismissAllowingStateLoss()
        return
      }
      //ClaimedTaskDialog
      10 -> {
        val dialog = target as ClaimedTaskDialog
        val context = v.context
        // The daily task dialog opens from the view's context before the claimed task dialog
        // closes.
        LiteEyeUtils.showDialogSafely(context, DailyTaskDialog())
        dialog.dismissAllowingStateLoss()
        return
      }
      //RedeemProductDialog
      11 -> {
        val dialog = target as RedeemProductDialog
        dialog.dismissAllowingStateLoss()
        return
      }
      //RemoveMembersCheckDialog
      12 -> {
        val dialog = target as RemoveMembersCheckDialog
        val check = dialog.binding.checkIcon
        // Each click flips the check icon's selection, so two clicks bring it back to its starting
        // state.
        check.isSelected = !check.isSelected
        if (dialog.listener != null) {
          dialog.binding.checkIcon.isSelected
        }
        return
      }
      //PartyBackgroundDialog
      13 -> {
        val dialog = target as PartyBackgroundDialog
        // The deep link route is started first, and then the background dialog is dismissed.
        DeepLinkBuilder.buildUri("/party/jalsaZo").start(null)
        dialog.dismissAllowingStateLoss()
        return
      }
      //EvbeRoLevelDialog
      14 -> {
        val dialog = target as EvbeRoLevelDialog
        val request = DeepLinkBuilder.buildUri("/browser")
        // The rules address comes from the cached config key room_level_rules_url, or an empty
        // string if the key is absent. This dialog stays open.
        request.putExtra("url", ConfigCache.getString("room_level_rules_url", ""))
          .start(dialog.context)
        return
      }
      //EvbeRoModeDialog
      15 -> {
        val dialog = target as EvbeRoModeDialog
        // The upgrade room is opened before the dismiss, while the dialog is still attached.
        dialog.openUpgradeRoom()
        dialog.dismissAllowingStateLoss()
        return
      }
      //TreasureBoxDialog
      16 -> {
        val dialog = target as TreasureBoxDialog
        dialog.dismissAllowingStateLoss()
        return
      }
      //EditBadgeDialog
      17 -> {
        val dialog = target as EditBadgeDialog
        val event = GAEvent("click")
        event.pageName("homepage")
        event.pageElement("edit_badge_confirm")
        event.campaign("party")
        event.report()
        val viewModel = dialog.viewModel
        // The request sends the selected party ids under the key party_ids, and
        // UpdateMedalsCallback handles the result. The dialog is not dismissed here.
        val map = mapOf("party_ids" to dialog.selectedPartyIds)
        viewModel.launchRequest(UpdateMedalsCoroutine(viewModel, map, null), UpdateMedalsCallback(viewModel), null)
        return
      }
      //NotifyRecallView
      18 -> {
        val view = target as NotifyRecallView
        val context = view.context
        val session = PartyChatManager.getInstance().session
        // Without a current chat session, no loading dialog or recall check starts, but the view
        // is still dismissed below.
        if (session != null) {
          // The same loading dialog is handed to both the success handler and the failure handler
          // of the recall check.
          val loading = LoadingDialogFragment.Launcher.showLoadingDialog(context)
          launchInScope(
            GlobalScope, ShowRecallSuspend(session, null),
            RecallInviteCheckHandler(context, loading),
            RecallFailureHandler(loading)
          )
        }
        view.dismiss()
        return
      }
      //RecommendInfo
      19 -> {
        val item = target as RecommendInfo
        // The user page is opened by virtual_uid, with source set to photo_wall.
        DeepLinkBuilder.buildUri("/party/user").putExtra("id", item.virtual_info.virtual_uid)
          .putExtra("source", "photo_wall").start(
            null
          )
        return
      }
      //PostGuideDialog
      20 -> {
        val dialog = target as PostGuideDialog
        val event = GAEvent("click")
        event.pageName("find_my_one")
        event.pageElement("post_submit")
        event.campaign("party")
        // A null source is reported as an empty string.
        event.source(dialog.source.orEmpty())
        event.report()
        dialog.showLoading()
        // After loading is shown, the view model is told to set its shown flag to true.
        dialog.viewModel.updateIsShow(true)
        return
      }
      //GiftDialog
      21 -> {
        val dialog = target as GiftDialog
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
        // GONE.
        dialog.binding.rlSendNum.visibility =
          if (dialog.binding.rlSendNum.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // The gift_num impression, tagged with the current tab name, is reported only when the
        // panel has just opened, not when it closes.
        if (dialog.binding.rlSendNum.visibility == View.VISIBLE) {
          val event = EventFactory.create("impr", "gift_panel", "gift_num", "party")
          event.putString("tab", dialog.getCurrentTabName())
          event.report()
        }
        return
      }
      //ZenbeVelDialog
      22 -> {
        val fragment = target as ZenbeVelDialog
        // The recharge dialog opens with source send_gift. The click event is then tracked with
        // page_element coins and campaign recharge.
        LiteEyeUtils.showDialogSafely(
          fragment.requireContext(),
          RechargeDialogFragment().apply { source = "send_gift" })
        val event = GAEvent("click")
        event.putString("page_name", "gift_list")
        TrackingHelpers.trackWith(event, "page_element", "coins", "campaign", "recharge")
        return
      }
      //PartySendSuitConfirmDialog
      23 -> {
        val dialog = target as PartySendSuitConfirmDialog
        dialog.dismissAllowingStateLoss()
        return
      }
      //SuitGiftDialog
      24 -> {
        val dialog = target as SuitGiftDialog
        // The rule dialog opens on top without closing the suit gift dialog.
        LiteEyeUtils.showDialogSafely(dialog.requireContext(), RuleDialog())
        return
      }
      //RuleDialog
      25 -> {
        val dialog = target as RuleDialog
        dialog.dismissAllowingStateLoss()
        return
      }
      //PartyInfoDialog
      26 -> {
        val dialog = target as PartyInfoDialog
        // The room's show_id is copied to the clipboard, and then a confirmation toast is shown.
        ClipboardUtils.copyText(dialog.partySession.room.show_id)
        ImageUrlUtils.showMessage("Room id copied!", R.mipmap.toast_success_icon, 6)
        return
      }
      //PartyMemberFragment
      27 -> {
        val fragment = target as PartyMemberFragment
        // Search mode is set and the field is focused before showSoftInput, because the input
        // method shows only for a focused view. SHOW_IMPLICIT makes this a non-forced request.
        fragment.setMode(fragment.MODE_MEMBER_SEARCH)
        fragment.binding.etSearch.requestFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fragment.binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        return
      }
      //LoverCertificateFragment
      28 -> {
        val fragment = target as LoverCertificateFragment
        val context = fragment.context
        val message = fragment.getString(R.string.party_save_image)
        // Storage write permission is requested with the party_save_image text as its explanation,
        // and MultiListener receives the outcome.
        PermissionHelper.requestPermissions(
          context, MultiListener(fragment, 22), null, message,
          arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        )
        return
      }
      //UpComingActivityInfo
      else -> {
        // Every index above 28 lands here, so such a target must be an UpComingActivityInfo.
        // Nothing opens when activity_info is null.
        val item = target as UpComingActivityInfo
        val activityInfo = item.activity_info
        if (activityInfo != null) {
          ActivityNoticeContactDialog.ContactDialogLauncher.show(v.context, activityInfo, "public_activity_notice")
        }
        return
      }


    }
  }
}
