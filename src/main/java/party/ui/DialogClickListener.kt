/*
 * A single click listener shared by many party screens. It holds a target object and an integer
 * type, and onClick casts the target to the class that type implies and runs that screen's action.
 * Most branches dismiss a dialog, show another dialog, post an EventBus event or navigate through
 * a deep link. Some branches also log analytics, start a view-model task, scroll a list or cycle a
 * music play mode. Every type not matched by 0 to 28 falls into the final branch, which treats the
 * target as a RedPacketFragment.
 */
package party.ui

import analytics.GAEvent
import android.view.View
import analytics.GAEvent as EventTracker
import common.bundle.BundleUtils
import org.greenrobot.eventbus.EventBus as EventHub
import app.charisma.StartCharismaCounterDialog
import app.charisma.CharismaCounterResultDialog
import app.charisma.CharismaCounterRuleDialog
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity
import com.sylabex.party.avatar.AvatarPurchaseCheckDialog
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.dailytask.ClaimedTaskDialog
import com.sylabex.party.dailytask.DailyTaskDialog
import com.sylabex.party.dialog.mine.GiftContributor
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.UpComingActivityInfo
import app.config3.ConfigCache
import app.route.DeepLinkBuilder
import party.dialog.PaidGiftBagDialog
import party.dialog.PartyProfileDialog
import party.dialog.EvbeRoLevelDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.EvbeRoModeListDialog
import party.dialog.RemoveMembersCheckDialog
import party.dialog.StartPartyDialog
import party.dialog.TreasureBoxDialog
import app.ui.LiteEyeUtils
import party.gift2.GiftDialog
import app.heating.HeatingCardPackageDialog
import app.heating.MyHeatingCardDialog
import app.party.envelope.LoverCertificateFragment
import sydatix.PartyMatchFailDialog
import party.info.PartyMemberFragment
import app.party.NameHolder
import app.party.ShowGiftEvent
import party.music.dialog.MusicPlayFloatWindow
import party.activitynotice.ActivityNoticeHistoryDialog
import party.activitynotice.StartTimeDialog
import app.party.fragment.PartyRedPacketListDialog
import app.party.fragment.RedPacketFragment
import app.login.register.DeletePictureConfirmDialog
import app.party.playlist.PlayListFragment
import app.party.playlist.PlayListFragment.TopSnapScroller
import app.ui2.showShowable
import app.hilt6.GiveawayDialog
import app.hilt6.SuitGiftDialog
import request.launchTask
import app.dispatch2.ToastUtils
import app.util3.MmkvStore
import app.util3.logMessage
import party.viewmodel.FollowStateUpdate
import party.viewmodel.FollowUserTask

/**
 * The pairing of type and target class is set by whoever constructs the listener. A target of the
 * wrong class for its type makes the cast throw ClassCastException on click.
 */
class DialogClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as PartyAdminPopup
                // The remote config flag "show_admin_room_mode_5_mic", default false, selects the
                // dialog: true shows EvbeRoModeListDialog, false or absent shows EvbeRoModeDialog.
                // The admin popup is dismissed after the new dialog is requested.
                LiteEyeUtils.showDialogSafely(
                    dialog.context,
                    if (ConfigCache.getBoolean(
                            "show_admin_room_mode_5_mic", false
                        )
                    ) {
                        EvbeRoModeListDialog()
                    } else EvbeRoModeDialog()
                )
                dialog.dismiss()
            }
            1 -> {
                val dialog = target as PartyUserMoreActionDialog
                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                // A bare cast like this smart-casts target, so the following lines can call the
                // dialog's own methods without another cast.
                target as StartTimeDialog
                target.dismissAllowingStateLoss()
            }
            3 -> {
                target as ActivityNoticeDialog
                LiteEyeUtils.showDialogSafely(target.context, ActivityNoticeHistoryDialog())
            }
            4 -> {
                target as PartyActivityNoticePosterActivity
                EventHub.getDefault().post(
                    NameHolder().apply {
                        // Sends the poster at the adapter's selected index to EventBus subscribers
                        // as a NameHolder, then closes the picker activity. The selected index
                        // must lie within the adapter's data or the lookup throws.
                        name = target.posterAdapter.data[target.posterAdapter.selectedIndex]
                    }
                )
                target.finish()
            }
            5 -> {
                target as AvatarPurchaseCheckDialog
                // Flips the check box state and then sets the icon to match the new state, so two
                // clicks return it to where it started.
                target.binding.ivCheck.isSelected = !target.binding.ivCheck.isSelected
                if (target.binding.ivCheck.isSelected) {
                    target.binding.ivCheck.setImageResource(R.mipmap.avatar_check_dialog_selected)
                } else {
                    target.binding.ivCheck.setImageResource(R.mipmap.avatar_check_dialog_unselected)
                }
                if (target.listener != null) {
                    target.binding.ivCheck.isSelected
                }
            }
            6 -> {
                target as CharismaCounterResultDialog
                target.dismissAllowingStateLoss()
            }
            7 -> {
                target as StartCharismaCounterDialog
                LiteEyeUtils.showDialogSafely(target.context, CharismaCounterRuleDialog())
            }
            8 -> {
                target as PartyEditCoverPhotoActivity
                val fragment = DeletePictureConfirmDialog()
                // The confirm dialog gets a listener wrapping this activity so its result can
                // reach the cover photo screen.
                fragment.listener = PartyEditCoverPhotoActivity.PhotoDialogListener(target)
                fragment.showShowable(target)
            }
            9 -> {
                target as ClaimedTaskDialog
                target.dismissAllowingStateLoss()
            }
            10 -> {
                target as DailyTaskDialog
                target.dismissAllowingStateLoss()
            }
            11 -> {
                val dialog = target as RemoveMembersCheckDialog
                dialog.dismissAllowingStateLoss()
            }
            12 -> {
                val dialog = target as PartyProfileDialog
                // Nothing happens when the profile has no user info. The requested state is the
                // inverse of the current one, so a followed user (true) gets a request with false,
                // an unfollow. FollowStateUpdate receives the same value to apply once the task
                // finishes.
                dialog.userInfo?.let { userInfo ->
                    dialog.showLoading()
                    val vm = dialog.profileViewModel
                    val followed: Boolean = !userInfo.followed
                    vm.launchTask(
                        FollowUserTask(
                            followed,
                            vm,
                            userInfo,
                            "party_mini_profile",
                            null
                        ), FollowStateUpdate(userInfo, followed, vm)
                    )
                }
            }
            13 -> {
                val dialog = target as PaidGiftBagDialog
                GAEvent("click").apply {
                    pageName = "discount_package"
                    pageElement = "purchase"
                    campaign = "party"
                    track2()
                }
                val productId = "small_gift_pack"
                // Payment starts only when pinned products exist and "small_gift_pack" has SKU
                // details; the early return then skips the log line. In every other case it logs
                // that the Google Play product config for this gift pack has not been loaded yet.
                // A null context shows nothing but still returns.
                if (PaymentManager.pinnedProducts.isNotEmpty()) {
                    if (PaymentManager.findActivityProduct(productId)?.skuDetails != null) {
                        val product = PaymentManager.findActivityProduct(productId)
                        dialog.context?.let { c ->
                            PayMethodDialog.Launcher.startPay(
                                c,
                                product!!
                            )
                        }
                        return
                    }
                }
                logMessage("PaidGiftBagDialog", "还未获取到语音房小额充值礼包google play 商品配置")
            }
            14 -> {
                val dialog = target as EvbeRoLevelDialog
                dialog.dismissAllowingStateLoss()
            }
            15 -> {
                target as TreasureBoxDialog
                target.dismissAllowingStateLoss()
            }
            16 -> {
                target as GiftContributor
                // Opens the contributor's user page by virtual uid, tagged with the gift ranking
                // source. The null passed to start means no explicit context is given.
                DeepLinkBuilder.buildUri("/party/user")
                    .putExtra("id", target.user_info.virtual_uid)
                    .putExtra("source", "homepage_gift_ranking")
                    .start(null)
            }
            17 -> {
                target as GiftDialog
                target.selectBagTab()
            }
            18 -> {
                target as SuitGiftDialog
                target.dismissAllowingStateLoss()
            }
            19 -> {
                target as GiveawayDialog
                // The event is posted before the dismiss, so subscribers are notified even as the
                // giveaway dialog closes.
                EventHub.getDefault().post(ShowGiftEvent(-1, "", true))
                target.dismissAllowingStateLoss()
            }
            20 -> {
                target as MyHeatingCardDialog
                // The package dialog is shown with the clicked view's context before the current
                // dialog is dismissed.
                LiteEyeUtils.showDialogSafely(v.context, HeatingCardPackageDialog())
                target.dismissAllowingStateLoss()
            }
            21 -> {
                target as PartyMemberFragment
                target.setMode(target.MODE_MULTI_CHOICE)
            }
            22 -> {
                target as LoverCertificateFragment
                target.dismissAllowingStateLoss()
            }
            23 -> {
                target as PartyMatchFailDialog
                // An empty party_id takes the create path: log create_my_room and offer
                // StartPartyDialog. Any other id logs go_my_room and opens that room by id. The
                // match-fail dialog is dismissed on both paths.
                if (target.matchInfo.party_id.isEmpty()) {
                    GAEvent("click").apply {
                        pageName = "party_list"
                        campaign = "party"
                        pageElement = "create_my_room"
                        track2()
                    }
                    LiteEyeUtils.showDialogSafely(
                        target.requireContext(),
                        StartPartyDialog(null, null)
                    )
                } else {
                    GAEvent("click").apply {
                        pageName = "party_list"
                        pageElement = "go_my_room"
                        campaign = "party"
                        track2()
                    }
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", target.matchInfo.party_id)
                        .start(null)
                }
                target.dismissAllowingStateLoss()
            }
            24 -> {
                target as UpComingActivityInfo
                val context = v.context
                // With no activity_info, an empty activityId is still passed to the detail dialog
                // through its "activityId" argument.
                val activityId = target.activity_info?.activity_id ?: ""
                val dialog = ActivityNoticeDetailDialog()
                dialog.arguments = BundleUtils.bundleOf(Pair("activityId", activityId))
                LiteEyeUtils.showDialogSafely(context, dialog)
            }
            25 -> {
                target as ChatMessage
                // The heat room is opened for every message type; only the analytics call differs.
                // "party_heat_room_tip" messages log through GAEvent with source public_screen,
                // and others log through EventTracker.track.
                DeepLinkBuilder.buildUri("/party/heatroom").start(null)
                if (target.type == "party_heat_room_tip") {
                    GAEvent("click").apply {
                        pageName = "party_room"
                        pageElement = "heat_room"
                        campaign = "party"
                        source = "public_screen"
                    }.track2()
                } else {
                    EventTracker.track("click", "public_activity_notice", "heating_completed", "party")
                }
            }
            26 -> {
                target as PlayListFragment
                // Scrolls only when the current index is inside the adapter's data. With 5 items,
                // index 3 scrolls and shows the toast, while -1 or 5 does nothing. A new
                // TopSnapScroller is created on each click and aimed at that index.
                if (target.getCurrentIndex() >= 0 && target.getCurrentIndex() < target.adapter.data.size) {
                    target.snapScroller = TopSnapScroller(target.context)
                    target.snapScroller!!.setTargetPosition(target.getCurrentIndex())
                    target.layoutManager.startSmoothScroll(target.snapScroller!!)
                    ToastUtils.showResource(target.context, R.string.party_play_music_positioned)
                }
            }
            27 -> {
                val dialog = target as MusicPlayFloatWindow
                // A null music controller makes the click do nothing. A playState other than 0, 1
                // or 2 is left unchanged with no toast, and its icon falls to the shuffle branch
                // below.
                dialog.musicController?.let { musicController ->
                    // Play modes cycle: 0 single loop -> 2 shuffle -> 1 list loop -> 0
                    when (musicController.playState) {
                        0 -> {
                            musicController.playState = 2
                            ToastUtils.showText(
                                dialog.context,
                                dialog.getString(R.string.party_play_music_mode_shuffle)
                            )
                        }
                        2 -> {
                            musicController.playState = 1
                            ToastUtils.showText(
                                dialog.context,
                                dialog.getString(R.string.party_play_music_mode_list_loop)
                            )
                        }
                        1 -> {
                            musicController.playState = 0
                            ToastUtils.showText(
                                dialog.context,
                                dialog.getString(R.string.party_play_music_mode_single_loop)
                            )
                        }
                    }
                    // The icon is chosen after the state change, so it shows the new mode. For
                    // example, state 2 becomes 1 and gets the list loop icon.
                    dialog.binding.playMode.setImageResource(
                        when (musicController.playState) {
                            0 -> R.mipmap.party_play_music_mode_single_loop
                            1 -> R.mipmap.party_play_music_mode_list_loop
                            else -> R.mipmap.party_play_music_mode_shuffle
                        }
                    )
                }
            }
            28 -> {
                target as PartyRedPacketListDialog
                target.dismissAllowingStateLoss()
            }
            else -> {
                // Clears the blessing text field and removes the value stored in MMKV under the
                // fragment's blessingPrefKey, so an old blessing is not restored later.
                target as RedPacketFragment
                target.binding.etBlessing.setText("")
                MmkvStore.remove(target.blessingPrefKey)
            }
        }
    }

}
