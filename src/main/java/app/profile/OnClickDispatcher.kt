/*
 * Turns one click into one of many screen actions, chosen by the integer action code given at
 * construction. Codes 1 through 28 each cast target to one fixed type and act on it, and any other
 * code falls to a branch that treats target as a PartyHeatRoomActivity. Most branches do one or
 * more of these things: close a dialog, open a screen or deep-link route, start a view-model
 * request with a result observer, or log a GAEvent click. The caller must pair each code with its
 * matching target type, because a mismatch throws ClassCastException at the first cast, before
 * anything else happens.
 */
package app.profile

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.exifinterface.media.TrackingHelpers
import app.avatar.AvatarExplainDialog
import app.party.list.PartyListAdapter
import app.pribenia.PribeNiaRuleDialog
import app.charisma.CharismaCounterDialog
import app.charisma.HatChampionResultDialog
import app.party.chat.ChatUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.activitynotice.PartyANEntryView
import com.sylabex.party.avatar.AvatarHistoryActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.jalsazo.JalsaZoSortAdapter
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.heat.PartyHeatRoomActivity
import app.party.dailytask.RedemptionRulesDialog
import org.greenrobot.eventbus.EventBus as EventHub
import gallery.AvatarShareParams
import party.gift2.GiftDialog
import app.heating.ActionResultObserver
import app.heating.UseHeatingRoomCoroutine
import app.iterators.CollectionSizes
import app.iterators.ListUtils
import app.iterators.ListBuilders
import app.iterators.MapUtils
import app.ui2.ImageUrlUtils
import party.ui.KickDialogFragment
import app.party.AvatarReviewFragment
import app.party.IndexHolder
import party.dialog.PartyCountryDialogFragment
import party.dialog.PartyListActivityDialog
import party.dialog.EvbeRoModeDialog as EvbeRoFragment
import party.dialog.TimerSelectDialog
import party.dialog.UnpayLuckyBagDialog
import app.profile2.PersonalFragment
import app.util3.MmkvStore
import app.party.profile.EditNameDialog
import app.party.recall.RecallCountdownDialog
import app.adapter.GiftTargetAdapter
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import party.activitynotice.DateSelectHandler
import party.activitynotice.ActivityNoticeDialog as NoticeEditDialog
import party.activitynotice.StartTimeDialog
import app.hilt2.MentionPickerDialog
import app.hilt2.PartyTitleEditDialog
import app.ui.LiteEyeUtils
import party.viewmodel.SetTitleOrderSuspend
import party.viewmodel.UpdateVCountry
import party.viewmodel.UserDetailForwarder
import party.viewmodel.ValueObserver
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.ArrayList
import java.util.HashMap

/**
 * Click listener shared by several screens: [action] selects which handler runs,
 * and [target] is the screen, item or callback that handler works on.
 */
class OnClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is used only by code 20, which marks it selected. Every other branch works
     * only through target, so one dispatcher class can serve many unrelated buttons.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val fragment = target as PersonalFragment
                // The relationship-goal dialog opens under the fragment's child manager with an
                // empty tag, and the click is logged only after the dialog has been asked to show.
                RelationshipGoalDialog().show(fragment.childFragmentManager, "")
                val event = GAEvent("click")
                event.putString("page_name", "personal")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "relationship_goals", "campaign", "common")
            }

            2 -> {
                val activity = target as OfoSplashAdsActivity
                // MainActivity opens with the splash_to_vclub flag, and the splash screen finishes
                // right after, so Back does not return to the ad.
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("splash_to_vclub", true)
                activity.startActivity(intent)
                activity.finish()
            }
            3 -> {
                // Each putExtra call returns a value that is cast back to RouteRequest so the
                // chain can continue. The /party/user route carries the contact's virtual_uid as
                // id and "contact" as source.
                val contact = target as UserInfo
                (((DeepLinkBuilder.buildUri("/party/user").putExtra("id", contact.virtual_uid)) as RouteRequest)
                    .putExtra("source", "contact") as RouteRequest)
                    .start(null)
            }
            4 -> {
                val fragment = target as AvatarReviewFragment
                val context = fragment.context
                // This is a one-element share list whose image and thumbnail URLs are the same.
                // The base comes from the ofo.base_url system property, or from the built-in
                // default when that property is unset. For example, an avatar value of abc gives
                // base + "api/sns/v1/app/simage/abc".
                val params = ListBuilders.toList(AvatarShareParams().apply {
                    imageUrl = System.getProperty("ofo.base_url", "https://api.example/") + "api/sns/v1/app/simage/${fragment.avatarReadyResult.virtual_avatar}"
                    thumbUrl = System.getProperty("ofo.base_url", "https://api.example/") + "api/sns/v1/app/simage/${fragment.avatarReadyResult.virtual_avatar}"
                })
                val sourceView = fragment.binding.avatarRight
                // The fragment's context must be a Hilt FragmentContextWrapper, or this cast
                // throws. The avatarRight view is passed as the view the share sheet relates to.
                ChatUtils.show(
                    context as FragmentContextWrapper,
                    params,
                    sourceView
                )
            }
            5 -> {
                val activity = target as PartySettingActivity
                activity.finish()
            }
            6 -> {
                // Code 6 lets any caller use the dispatcher for a plain callback. The cast is
                // unchecked, so only a no-argument lambda is valid here.
                val onClick = target as () -> Unit
                onClick.invoke()
            }
            7 -> {
                // The kick confirmation logs a "cancel" click with page element "ban" and then
                // simply closes, with no further action.
                val fragment = target as KickDialogFragment
                val event = GAEvent("click")
                event.putString("page_name", "comfirm_page")
                event.putString("page_element", "ban")
                TrackingHelpers.trackWith(event, "type", "cancel", "campaign", "party")
                fragment.dismiss()
            }
            8 -> {
                val entryView = target as PartyANEntryView
                val context = entryView.context
                // The notice dialog is opened from the entry view's own context, tagged with the
                // "room_toolbar" source.
                ActivityNoticeDialog.show(context, "room_toolbar")
            }
            9 -> {
                val fragment = target as NoticeEditDialog
                val context = fragment.context
                val dialog = StartTimeDialog()
                // The handler wraps the notice edit dialog, so the time picked in StartTimeDialog
                // is handed back to that dialog. showDialogSafely is used to display it.
                dialog.listener = DateSelectHandler(fragment)
                LiteEyeUtils.showDialogSafely(context, dialog)
            }
            10 -> {
                val fragment = target as AvatarExplainDialog
                fragment.dismiss()
            }
            11 -> {
                val activity = target as AvatarUploadPhotoActivity
                val event = GAEvent("click")
                event.putString("page_name", "manga_avatar")
                TrackingHelpers.trackWith(event, "page_element", "history", "campaign", "avatar")
                // The history red-dot flag defaults to true, so it counts as unseen until the
                // first tap here writes false. The write happens only while the flag is still
                // true.
                if (MmkvStore.getBoolean("show_history_red_dot", true)) {
                    MmkvStore.putBoolean("show_history_red_dot", false)
                }
                activity.startActivity(Intent(activity, AvatarHistoryActivity::class.java))
            }
            12 -> {
                val activity = target as PreviewImageActivity
                val builder = DeepLinkBuilder.buildUri("/party/room")
                // When userInfo is null, the id and friend_uid extras are both null. The route
                // still starts, with fromParam set to "avatar_identity_homepage".
                val request = ((builder.putExtra("id", activity.userInfo?.new_party) as RouteRequest)
                    .putExtra("from", activity.fromSource) as RouteRequest).putExtra(
                    "fromParam",
                    "avatar_identity_homepage"
                ) as RouteRequest
                (request.putExtra("friend_uid", activity.userInfo?.real_uid) as RouteRequest).start(
                    null
                )
            }
            13 -> {
                val activity = target as PartyJalsaZoActivity
                val gift = activity.selectedGift
                // With no background selected, a toast is shown and the method returns before the
                // lock check runs.
                if (gift == null) {
                    ImageUrlUtils.showMessage(activity.getString(R.string.select_a_background), 0, 7)
                    return
                }
                // Missing room info counts as 0 points. Any gift that isLocked treats as locked at
                // 0 points is therefore refused until jalsaZoInfo is loaded.
                val roomPoint = activity.jalsaZoInfo?.room_point ?: 0
                if (JalsaZoSortAdapter.GiftLockChecker.isLocked(roomPoint, gift)) {
                    ImageUrlUtils.showMessage(
                        activity.getString(R.string.room_point_is_not_enough),
                        0,
                        7
                    )
                } else {
                    // The buy state changes only for an unlocked gift. A locked one gets only the
                    // "not enough points" toast.
                    activity.updateBuyState(activity.selectedGift!!, true)
                }
            }
            14 -> {
                val fragment = target as CharismaCounterDialog
                // Codes 14 to 17, 21 and 26 only close their dialog. dismissAllowingStateLoss does
                // not throw when the host's state has already been saved.
                fragment.dismissAllowingStateLoss()
            }
            15 -> {
                val fragment = target as HatChampionResultDialog
                fragment.dismissAllowingStateLoss()
            }
            16 -> {
                val fragment = target as PribeNiaRuleDialog
                fragment.dismissAllowingStateLoss()
            }
            17 -> {
                val fragment = target as RedemptionRulesDialog
                fragment.dismissAllowingStateLoss()
            }
            18 -> {
                val fragment = target as PartyCountryDialogFragment
                val model = fragment.viewModel
                // The payload carries the chosen country under v_country. ValueObserver receives
                // the request's result, and the loading view is shown after the launch. The logged
                // event records the same country value.
                val payload = MapUtils.linkedMapOf(Pair("v_country", fragment.country))
                model.launchWithResult(UpdateVCountry(model, payload, null), ValueObserver(model), null)
                fragment.showLoading()
                val event = GAEvent("click")
                event.setPageName("country")
                event.setPageElement("confirm")
                event.setCampaign("party")
                event.putString("country", fragment.country)
                event.track()
            }
            19 -> {
                val fragment = target as PartyListActivityDialog
                // Both the logged activity_name and the banner jump read the banner at
                // fragment.index, so they always refer to the same item. The dialog closes only
                // after the jump has been started.
                val event = GAEvent("click")
                event.setPageName("party_list")
                event.setPageElement("pop_up_activity_button")
                event.putString(
                    "activity_name",
                    fragment.banners!![fragment.index].name
                )
                event.setCampaign("party")
                event.track()
                PartyListAdapter.BannerJumper.jumpToBanner(
                    fragment.banners!![fragment.index],
                    "party_list_window"
                )
                fragment.dismissAllowingStateLoss()
            }
            20 -> {
                val fragment = target as EvbeRoFragment
                // Code 20 clears the previous mode choice before marking the tapped view, so only
                // one mode looks selected at a time. It then sets roomMode to 2, changes the title
                // to the confirm text, and posts IndexHolder(2) on the default EventBus so
                // subscribers learn the new mode.
                fragment.clearModeSelection()
                view.isSelected = true
                fragment.roomMode = 2
                fragment.binding.titleText.text = fragment.getString(R.string.confirm)
                EventHub.getDefault().post(IndexHolder(2))
            }
            21 -> {
                val fragment = target as TimerSelectDialog
                fragment.dismissAllowingStateLoss()
            }
            22 -> {
                val dialog = target as UnpayLuckyBagDialog
                dialog.animateDismiss()
            }
            23 -> {
                val fragment = target as EditNameDialog
                val activity = fragment.activity as Activity
                // A visible soft keyboard is hidden first; otherwise the dialog closes
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(fragment.binding.nameInput)
                } else {
                    fragment.dismiss()
                }
            }
            24 -> {
                (target as MentionPickerDialog).selectPosition(1)
            }
            25 -> {
                val fragment = target as PartyTitleEditDialog
                val model = fragment.viewModel
                // The selected title ids go into a map under title_id_list. An unchecked cast
                // turns that map into HashMap<String, Any> for the request, and
                // UserDetailForwarder handles the result.
                val data = MapUtils.hashMapOf(Pair("title_id_list", fragment.selectedIds))
                @Suppress("UNCHECKED_CAST") model.launchWithResult(SetTitleOrderSuspend(model, data as HashMap<String, Any>, null), UserDetailForwarder(model), null)
                val event = GAEvent("click")
                event.setPageName("homepage")
                event.setPageElement("edit_title_confirm")
                event.setCampaign("party")
                event.track()
            }
            26 -> {
                val fragment = target as RecallCountdownDialog
                fragment.dismissAllowingStateLoss()
            }
            27 -> {
                val recommendInfo = target as RecommendInfo
                ((((DeepLinkBuilder.buildUri("/party/room").putExtra(
                    "id",
                    recommendInfo.now_party_id
                )) as RouteRequest).putExtra("friend_uid", recommendInfo.real_info.user_id) as RouteRequest).putExtra(
                    "fromParam",
                    "find_my_one_enter"
                ) as RouteRequest).start(null)
                val event = GAEvent("click")
                event.setPageName("find_my_one")
                event.setPageElement("enter")
                event.setPartyId(recommendInfo.now_party_id ?: "")
                event.putString(
                    "other_user_id",
                    recommendInfo.real_info.user_id
                )
                event.track()
            }
            28 -> {
                val dialog = target as GiftDialog
                // When Select all is checked, the virtual_uid of every send target is collected
                // into a set and selected. When it is unchecked, the selected ids are cleared and
                // notifyDataSetChanged redraws every row.
                if (dialog.binding.selectAll.isChecked) {
                    val adapter: GiftTargetAdapter = dialog.giftSendTargetAdapter
                    val users = dialog.sendTargets
                    // The list capacity is the targets' size when that can be read, otherwise 10.
                    // It affects only the first allocation.
                    val targets = ArrayList<String>(CollectionSizes.collectionSizeOrDefault(users, 10))
                    for (info in users) {
                        targets.add(info.virtual_uid)
                    }
                    adapter.selectUsers(ListUtils.toSet(targets))
                } else {
                    val adapter: GiftTargetAdapter = dialog.giftSendTargetAdapter
                    adapter.selectedUserIds.clear()
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Every code not matched above, including 0 and negative codes, ends up here, so
                // the target must be a PartyHeatRoomActivity.
                val activity = target as PartyHeatRoomActivity
                val viewModel = activity.viewModel
                val room = activity.partySession.room
                val partyId = room.id
                var entranceKey = "heat_my_room_now"
                // The entrance key depends on whether heating cards are already in use. For
                // example, num = 2 gives "adding_one_more_card", while null or 0 gives
                // "heat_my_room_now". The event's page element repeats the same test, so the two
                // always agree.
                if ((activity.roomDetail?.using_cards?.num ?: 0) > 0) {
                    entranceKey = "adding_one_more_card"
                }
                val params = HashMap<String, String>()
                params["party_id"] = partyId
                params["source"] = entranceKey
                // The party id and entrance key travel as string params. ActionResultObserver
                // receives the outcome, and the loading view is shown right after the launch.
                viewModel.launchWithResult(UseHeatingRoomCoroutine(viewModel, params, null), ActionResultObserver(viewModel), null)
                activity.showLoading()
                val event = GAEvent("click")
                event.setPageName("heat_room")
                event.setPageElement(
                    if ((activity.roomDetail?.using_cards?.num ?: 0) > 0) {
                        "adding_one_more_card"
                    } else {
                        "heat_my_room_now"
                    }
                )
                event.setCampaign("party")
                // Because heatNum is nullable, toString writes "null" into heat_card_num when
                // roomDetail or using_cards is missing.
                val heatNum = activity.roomDetail?.using_cards?.num
                event.putString(
                    "heat_card_num",
                    heatNum.toString()
                )
                event.track()
            }
        }
    }
}
