/*
 * Routes one click listener to many screens: the constructor pairs a target object with an integer
 * kind, and onClick switches on the kind, casts the target to the class that kind expects and runs
 * that screen's action. Kinds 0 through 28 each cast to a fixed class, and every other kind treats
 * the target as a URL string opened through the browser route. Most branches dismiss a dialog,
 * open another dialog through LiteEyeUtils.showDialogSafely, start a route, or build a parameter
 * map and pass it to a view model's request together with a result handler, and many also log a
 * GAEvent click. The cast is not checked against the kind, so whoever builds the listener must
 * pass a target of the matching class, or the click throws a ClassCastException.
 */
package app.profile

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.exifinterface.media.TrackingHelpers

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
import app.charisma.StartCharismaCounterDialog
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
import party.dialog.EvbeRoModeListDialog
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

/**
 * Click listener that runs the handler selected by [kind] against [target].
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * Reads only kind and target. The clicked view is used only for its context in kinds 3, 22 and
     * 27, where it is dereferenced with !!, so those kinds must be attached to a real view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 2 shows EditNameDialog in the fragment's child fragment manager with an empty
            // tag, then logs a click on the name element of the personal page.
            2 -> {
                val fragment = target as PersonalFragment
                val dialog = EditNameDialog()
                dialog.show(fragment.getChildFragmentManager(), "")

                val event = GAEvent("click")
                event.putString("page_name", "personal")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "name", "campaign", "common")
            }

            // Kind 22 gathers the recipients for the outfit gift dialog from the gift dialog's
            // page type and session.
            22 -> {
                val dialog = target as GiftDialog
                val list = ArrayList<UserInfo>()
                val pageType = dialog.showPage
                val session = dialog.session

                // On the party page the recipients are the users on occupied mics, skipping mics
                // that have no userInfo. If the page is party but there is no session, neither
                // branch runs and the list stays empty.
                if (pageType == "party" && session != null) {
                    for (micStatus in session.getOccupiedMics()) {
                        val userInfo = micStatus.userInfo
                        if (userInfo != null) {
                            list.add(userInfo)
                        }
                    }
                } else if (pageType != "party") {
                    val userInfo = dialog.targetUser
                    if (userInfo != null) {
                        list.add(userInfo)
                    }
                }

                // Without recipients no dialog opens. For example, a party page whose occupied
                // mics all lack userInfo shows nothing.
                if (list.isNotEmpty()) {
                    val context = v!!.getContext()
                    val suitGiftDialog = SuitGiftDialog()
                    // The outfit dialog gets an empty target_gift, the source outfit_tab and the
                    // same page type that chose the recipients.
                    suitGiftDialog.setArguments(
                        bundleOf(
                            Pair("target_gift", ""),
                            Pair("source", "outfit_tab"),
                            Pair("showPage", pageType)
                        )
                    )
                    suitGiftDialog.userList = list
                    LiteEyeUtils.showDialogSafely(context, suitGiftDialog)
                }
            }
            // Kind 0 logs the close click on the register campaign's picture page before
            // dismissing. Because it uses dismissAllowingStateLoss, the dismissal also runs after
            // the fragment state has been saved.
            0 -> {
                val frag = target as InvalidPicTwoFragment
                val event = GAEvent("click")
                event.setPageName("picture")
                event.setPageElement("close")
                event.setCampaign("register")
                event.track()
                frag.dismissAllowingStateLoss()
            }
            // Kind 1 submits the relationship goal selected in SexualOrientationDialog. The
            // loading indicator is shown before the goal is read.
            1 -> {
                val dialog = target as SexualOrientationDialog
                dialog.showLoading()

                val relationshipGoal = dialog.selectedGoal

                if (relationshipGoal != null) {
                    // Tags other than "0" and "1" are sent as a one-item aptitude list through
                    // updateAptitudes, together with the checkbox state.
                    if (relationshipGoal.tag != "0" && relationshipGoal.tag != "1") {
                        val viewModel = dialog.tagsViewModel.value
                        val list = arrayListOf(relationshipGoal)
                        val binding = dialog.binding
                        viewModel.updateAptitudes(list, binding.checkBox.isChecked)
                    } else {
                        val viewModel = dialog.tagsViewModel.value
                        val list = ArrayList<RelationshipGoal>()
                        val binding = dialog.binding
                        val isChecked = binding.checkBox.isChecked
                        // Tags "0" and "1" set prefer_meet instead. Tag "0" maps to girl and tag
                        // "1" keeps the default boy, so a goal tagged "1" sends prefer_meet=boy.
                        var str = "boy"
                        if (relationshipGoal.tag == "0") {
                            str = "girl"
                        }
                        val map = mapOf(Pair("prefer_meet", str))
                        // The update runs in GlobalScope, so it is not tied to the dialog's
                        // lifecycle. An empty goal list is passed alongside the settings map.
                        GlobalScope.launch(block = UpdateUserSettingAndGender(viewModel, map, isChecked, list, null))
                    }

                    // Both paths log the goal's translation as the page element.
                    val event = GAEvent("click")
                    event.setPageName("sexual_orientation")
                    event.setPageElement(relationshipGoal.translation)
                    event.setCampaign("common")
                    event.track()
                }
            }
            // Kind 3 shows details for a received gift and does nothing when gift_info is null.
            // Colorful gifts open the colorful detail dialog, and all others open GiftDetailDialog
            // with the gift stored under key_gift.
            3 -> {
                val item = target as ReceivedGiftItem
                item.gift_info?.let { gift ->
                    if (gift.is_colorful_gift) {
                        val context = v!!.getContext()
                        GiftColorfulDetailDialog.Launcher.show(context, gift, true)
                    } else {
                        val context = v!!.getContext()
                        val dialog = GiftDetailDialog()
                        val args = Bundle()
                        args.putSerializable("key_gift", gift)
                        dialog.setArguments(args)
                        LiteEyeUtils.showDialogSafely(context, dialog)
                    }
                }
            }
            // Kind 4 delegates to the dialog's own showLeaveDialog.
            4 -> {
                val dialog = target as PartyLeaveDialog
                dialog.showLeaveDialog()
            }
            // Kind 5 stores the admin background flag before opening the background dialog from
            // the popup's context. The popup is dismissed last.
            5 -> {
                val popup = target as PartyAdminPopup
                MmkvStore.putVirtualUserBoolean("sp_key_show_admin_more_background", true)
                val dialog = PartyBackgroundDialog()
                LiteEyeUtils.showDialogSafely(popup.context, dialog)
                popup.dismiss()
            }
            // Kind 6 is the retry after a failed avatar. It finishes the current activity first,
            // logs try_again, then starts the upload activity with the take-picture dialog
            // requested and the source manga_avatar_fail. The finished activity still serves as
            // the context for the intent.
            6 -> {
                val activity = target as AvatarFactoryActivity
                activity.finish()

                val event = GAEvent("click")
                event.putString("page_name", "manga_avatar_fail")
                TrackingHelpers.trackWith(event, "page_element", "try_again", "campaign", "avatar")

                val intent = Intent(activity, AvatarUploadPhotoActivity::class.java)
                intent.putExtra("showTakePicDialog", true)
                intent.putExtra("sourceFrom", "manga_avatar_fail")
                activity.startActivity(intent)
            }
            // Kind 7 calls onCancel on the listener, if one is set, before dismissing, so the
            // listener hears the cancel while the dialog is still attached.
            7 -> {
                val dialog = target as AvatarPurchaseCheckDialog
                dialog.listener?.onCancel()
                dialog.dismissAllowingStateLoss()
            }
            // Kind 8 logs upload_photo, then passes the activity to its own handleUploadClick.
            8 -> {
                val activity = target as AvatarUploadPhotoActivity
                val event = GAEvent("click")
                event.putString("page_name", "manga_avatar")
                TrackingHelpers.trackWith(event, "page_element", "upload_photo", "campaign", "avatar")
                activity.handleUploadClick(activity)
            }
            // Kind 9 switches the charisma counter on for the current party.
            9 -> {
                val dialog = target as StartCharismaCounterDialog
                val viewModel = dialog.charismaViewModel.value
                val session = PartyChatManager.getInstance().session
                // With no session or no room, the party id is sent as an empty string.
                val partyId = session?.room?.id ?: ""
                // Maps the selected time-limit row to the time_choice value. Position 0 sends 0,
                // position 1 sends 300, and every other position, including -1, sends 900.
                val timeChoice = when (dialog.timeLimitAdapter.selectedPosition) {
                    0 -> 0
                    1 -> 300
                    else -> 900
                }
                val hatTag = dialog.hatTag
                val map = HashMap<String, Any>()
                map.put("party_id", partyId)
                map.put("time_choice", timeChoice)
                // charm_type is added only when the dialog has a hat tag.
                if (hatTag != null) {
                    map.put("charm_type", hatTag)
                }
                map.put("switch", "1")
                // SwitchCounterCoroutine sends the map, and SwitchResultHandler receives the
                // result on the same view model.
                viewModel.request(SwitchCounterCoroutine(viewModel, map, null), SwitchResultHandler(viewModel), null)

                val event = GAEvent("click")
                event.setPageName("charisma_counter_setting")
                event.setCampaign("party")
                // Only the hat_championship tag adds a page element and a tab. For every other tag
                // the event is tracked with just the page name and campaign.
                if (dialog.hatTag == "hat_championship") {
                    event.setPageElement("start_now")
                    event.putString("tab", "hat_championsh")
                }
                event.track()
            }
            // Kind 10 only finishes the cover-photo activity.
            10 -> {
                val activity = target as PartyEditCoverPhotoActivity
                activity.finish()
            }
            // Kind 11 starts the daily task list route, then dismisses the dialog.
            11 -> {
                val dialog = target as DailyTaskDialog
                DeepLinkBuilder.build("/party/dailytask/list").start(null)
                dialog.dismissAllowingStateLoss()
            }
            // Kind 12 only dismisses the upgrade dialog.
            12 -> {
                val dialog = target as MemberLevelUpgradeDialog
                dialog.dismissAllowingStateLoss()
            }
            // Kind 13 asks the party view model for the avatar status, then logs a manga_avatar
            // click from the mini profile.
            13 -> {
                val dialog = target as PartyProfileDialog
                val viewModel = dialog.partyViewModel.value
                viewModel.getAvatarStatus()

                val event = GAEvent("click")
                event.putString("page_name", "party_mini_profile")
                TrackingHelpers.trackWith(event, "page_element", "manga_avatar", "campaign", "avatar")
            }
            // Kind 14 closes the gift bag dialog through its animated dismissal.
            14 -> {
                val dialog = target as PaidGiftBagDialog
                dialog.dismissWithAnimation()
            }
            // Kind 15 branches on the selection state of innerLayoutTwo. When it is selected, the
            // click starts the remove-member flow; otherwise it starts the invite flow.
            15 -> {
                val dialog = target as PartyAdminDialog
                val binding = dialog.binding
                if (binding.innerLayoutTwo.isSelected) {
                    dialog.trackMiniProfileClick("remove_member")
                    // Shows the remove confirmation with remove, remove-and-ban, cancel and
                    // confirm texts, and AdminSwitchListener receives the choice.
                    RemoveMembersCheckDialog.Launcher.showWithDefaults(
                        dialog.requireContext(),
                        dialog.getString(R.string.party_remove_member),
                        dialog.getString(R.string.party_sure_remove_member),
                        dialog.getString(R.string.party_remove_member_and_ban),
                        dialog.getString(R.string.cancel),
                        dialog.getString(R.string.confirm),
                        PartyAdminDialog.AdminSwitchListener(dialog)
                    )
                } else {
                    dialog.trackMiniProfileClick("be_member")
                    val session = dialog.partySession
                    // An invitation is offered only when the user's virtual_uid is a key of the
                    // session's usersById. Otherwise the_user_is_not message is shown and no
                    // dialog opens.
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
            // Kind 16 confirms a room mode change. Picking the mode the room already has just
            // closes the dialog.
            16 -> {
                val dialog = target as EvbeRoModeListDialog
                val mode = dialog.adapter.selectedMode
                val session = dialog.partySession
                if (mode == session.room.room_mode) {
                    dialog.dismissAllowingStateLoss()
                } else {
                    val mode2 = dialog.adapter.selectedMode
                    // Modes 4, 7, 8 and 9 need a privilege the user may lack. For example, picking
                    // mode 7 while isPrivilegeLow() is true jumps to the room upgrade and closes
                    // the dialog without any confirmation.
                    if ((mode2 == 4 || mode2 == 7 || mode2 == 8 || mode2 == 9) && dialog.isPrivilegeLow()) {
                        dialog.jumpToUpgradeRoom()
                        dialog.dismissAllowingStateLoss()
                    } else {
                        // Any other new mode asks for confirmation through PartyConfirmCallback.
                        // If the dialog has no context, nothing happens and the dialog stays open.
                        val ctx = dialog.getContext()
                        if (ctx != null) {
                            ConfirmDialogFragment.DialogHelper.showSimple(
                                ctx, "",
                                dialog.getString(R.string.sure_to_change),
                                ctx.getString(R.string.cancel),
                                ctx.getString(R.string.confirm),
                                PartyConfirmCallback(dialog)
                            )
                        }
                    }
                }
            }
            // Kind 17 dismisses only if the hosting activity is still alive.
            17 -> {
                val dialog = target as RejoinRoomDialog
                dialog.dismissIfActivityAlive()
            }
            // Kind 18 confirms an avatar change. The confirm click is logged before any check, so
            // it is recorded even when nothing changes.
            18 -> {
                val fragment = target as AvatarChangeFragment
                val event = GAEvent("click")
                event.putString("page_name", "change_avatar")
                TrackingHelpers.trackWith(event, "page_element", "confirm", "campaign", "party")
                val adapter = fragment.adapter
                // A negative selectedIndex means no avatar is chosen, and the click ends here.
                if (adapter.selectedIndex >= 0) {
                    val avatar = LoginModel.currentUser.virtual_user_info.avatar
                    val adapter2 = fragment.adapter
                    val fileid = adapter2.items[adapter2.selectedIndex].fileid
                    // An empty fileid also ends the click. A fileid equal to the current avatar
                    // only closes the fragment.
                    if (fileid.length != 0) {
                        if (avatar == fileid) {
                            fragment.dismiss()
                        } else {
                            // Any other selection shows loading and sends the item's avatar_type
                            // and fileid. VirtualUserAvatarUpdater receives the same fileid that
                            // was sent.
                            fragment.showLoading()
                            val viewModel = fragment.avatarViewModel.value
                            val adapter3 = fragment.adapter
                            val avatarType = adapter3.items[adapter3.selectedIndex].avatar_type
                            val adapter4 = fragment.adapter
                            val fileid2 = adapter4.items[adapter4.selectedIndex].fileid
                            val map = HashMap<String, Any>()
                            map.put("avatar_type", avatarType)
                            map.put("fileid", fileid2)
                            viewModel.request(ChangeAvatarCoroutine(viewModel, map, null), VirtualUserAvatarUpdater(viewModel, fileid2), null)
                        }
                    }
                }
            }
            // Kind 19 opens the contributor's profile route with their virtual_uid as id and the
            // source homepage_gift_ranking. Each putExtra result is cast back to RouteRequest so
            // the calls can be chained.
            19 -> {
                val contributor = target as GiftContributor
                val uid = contributor.user_info.virtual_uid
                val request = DeepLinkBuilder.build("/party/user").putExtra("id", uid) as RouteRequest
                (request.putExtra("source", "homepage_gift_ranking") as RouteRequest).start(null)
            }
            // Kinds 20, 21, 23 and 24 only dismiss their dialog.
            20 -> {
                val dialog = target as MemberBadgeDialog
                dialog.dismissAllowingStateLoss()
            }
            21 -> {
                val dialog = target as GiftAnimPreviewDialog
                dialog.dismissAllowingStateLoss()
            }
            23 -> {
                val dialog = target as SendRingConfirmDialog
                dialog.dismissAllowingStateLoss()
            }
            24 -> {
                val dialog = target as GiveawayDialog
                dialog.dismissAllowingStateLoss()
            }
            // Kind 25 buys the heating card package selected in the dialog.
            25 -> {
                val dialog = target as HeatingCardPackageDialog
                val adapter = dialog.adapter
                // Requires an adapter and a selection inside the item range. With three items,
                // positions 0 to 2 proceed, while -1 or 3 do nothing.
                if (adapter != null && adapter.selectedPosition in 0..<adapter.items.size) {
                    val price = adapter.items[adapter.selectedPosition]
                    // A price strictly above the diamond balance shows a tip and opens recharge
                    // with the source get_heat_card. A price equal to the balance goes on to
                    // purchase.
                    if (price.price > PaymentManager.accountInfo.diamonds) {
                        ToastUtils.show(adapter.context, R.string.costs_no_diamond_tip)
                        val dialog2 = RechargeDialogFragment()
                        dialog2.source = "get_heat_card"
                        LiteEyeUtils.showDialogSafely(adapter.context, dialog2)
                    } else {
                        dialog.showLoading()
                        val viewModel = dialog.heatingViewModel.value
                        val num = price.num
                        val session = dialog.partySession
                        // The party session must be present here because of the !! dereference.
                        val partyId = session!!.room.id
                        val map = HashMap<String, String>()
                        map.put("num", num.toString())
                        map.put("party_id", partyId)
                        // The card count is sent as a string with the party id, and CardIdSetter
                        // receives the same count for the result.
                        viewModel.request(BuyHeatingCardCoroutine(viewModel, map, null), CardIdSetter(viewModel, num), null)
                    }
                }
            }
            // Kind 26 switches the member fragment to its targetMode.
            26 -> {
                val fragment = target as PartyMemberFragment
                fragment.setMode(fragment.targetMode)
            }
            // Kind 27 depends on whether the room is already in a group.
            27 -> {
                val fragment = target as PartyInfoFragment
                val session = fragment.partySession
                val room = session.room
                // Group members get a quit confirmation whose choice goes to LeavePartyCallback.
                // It is skipped when the fragment has no context.
                if (room.in_group) {
                    val ctx = fragment.context
                    if (ctx != null) {
                        ConfirmDialogFragment.DialogHelper.show(
                            ctx,
                            fragment.getString(R.string.party_quit_member_group_title),
                            fragment.getString(R.string.party_quit_member_group_hint),
                            fragment.getString(R.string.cancel),
                            fragment.getString(R.string.party_quit),
                            false,
                            fragment.LeavePartyCallback()
                        )
                    }
                } else {
                    // Others open the member group dialog with sourceFrom set to party_info.
                    val context = v!!.getContext()
                    val dialog = PartyMemberGroupDialog()
                    dialog.sourceFrom = "party_info"
                    LiteEyeUtils.showDialogSafely(context, dialog)
                }
            }
            // Kind 28 handles the match failure dialog by status. Status 1 logs the event and
            // opens the search fragment with the current matchInfo, status 2 opens the purchase
            // dialog, and any other status only dismisses.
            28 -> {
                val dialog = target as PartyMatchFailDialog
                val status = dialog.status
                if (status == 1) {
                    val event = GAEvent("click")
                    event.setPageName("party_list")
                    event.setPageElement("adjust_search_preference")
                    event.setCampaign("party")
                    event.track()
                    val context = dialog.requireContext()
                    val matchInfo = dialog.matchInfo
                    val fragment = PartyMatchSearchFragment()
                    val args = bundleOf(
                        Pair("matchInfo", matchInfo),
                        Pair("source", "adjust_search_preference")
                    )
                    fragment.setArguments(args)
                    LiteEyeUtils.showDialogSafely(context, fragment)
                } else if (status == 2) {
                    LiteEyeUtils.showDialogSafely(dialog.requireContext(), PartyMatchPurchaseDialog())
                }
                // Dismissal runs after whichever branch ran, so the failure dialog always closes.
                dialog.dismissAllowingStateLoss()
            }
            else -> { // target is a URL opened through the browser route
                // Every kind not listed above, for example 29 or -1, requires the target to be a
                // String. The string is passed unchanged as the url extra of the browser route.
                val url = target as String
                (DeepLinkBuilder.build("/browser").putExtra("url", url) as RouteRequest).start(null)
            }
        }
    }
}
