/*
 * Handles clicks for many unrelated views with one listener: the integer kind picks a branch, and
 * that branch casts the two untyped payloads to the types it expects. Most branches send an
 * analytics event. A branch then updates views, opens a screen or dialog, or switches call audio.
 * The kind and payload types must match, because a mismatch only shows up as a ClassCastException
 * when the view is clicked, not when the listener is built. A kind with no branch does nothing.
 */
package app.click2

import android.app.NotificationChannel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConversationFooterBinding
import app.ui.binding.EvbeRoBinding
import common.bundle.BundleUtils
import app.home.CardImageFragment
import app.charisma.CharismaCounterAdapter
import app.charisma.CharismaCounterResultDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.home.boost.BoostFirstPhotoDialog
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.view.LevelIconView
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.CallOtherView
import dialogs.DialogLauncher
import app.ui.DialogUtils
import app.hilt3.HeartbeatFootprintsFragment
import party.gift2.GiftDialog
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.Ref
import app.party.playlist.PlayListFragment
import app.notification.NotificationChannelAdapter as NotificationSettingsFragment
import party.ui.PartyAdminPopup
import party.ui.PartyLockDialog
import app.party.PartyBannerImageAdapter
import app.party.PartyChatManager
import app.party.PartySession
import party.dialog.HoldPartyDialog
import party.dialog.PartyProfileDialog
import app.party.search.PartyHomeSearchRoomAdapter as PartySearchAdapter
import party.viewmodel.PartyUserModel
import app.hilt.PartyWatchingAdapter
import app.party.view.ImagePreloader
import app.route.DeepLinkBuilder as Router
import app.route.navigate
import app.route.withObject
import app.route.withString
import app.base.ext.ScreenUtils
import app.util3.MmkvStore
import app.superlike.BuySuperLikeDialogCoroutine
import app.superlike.ShowErrorToast
import app.superlike.SuperLikeConfirmDialog
import app.dispatch2.ToastUtils
import analytics.GAEvent as TrackEvent
import unnamed.EventFactory

/**
 * The meaning of first and second is fixed separately for each kind, so a caller must pass the
 * pair that its kind's branch casts to. Some branches read only one of them.
 */
class MultiClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    /**
     * Only kind 9 reads v, using its selected state as a toggle. Every other branch works purely
     * from the payloads.
     */
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val fragment = first as CardImageFragment
                val url = second as String
                // The retry row is hidden and the loading indicator started before the reload, so
                // the fragment shows progress again while loadImage retries with its stored start
                // time and the given url.
                fragment.binding.llRetry.visibility = View.GONE
                fragment.binding.loading.startLoading()
                fragment.binding.loading.visibility = View.VISIBLE
                fragment.loadImage(
                    fragment.startTime,
                    url
                )
                val event = TrackEvent("click")
                event.put("page_name", "home")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "loading_try_again", "campaign", "social")
            }

            5 -> {
                val dialog = first as BoostFirstPhotoDialog
                val pageElement = second as String
                // The same string is passed as both arguments, so one value fills both fields of
                // the boost click event.
                dialog.trackBoostClick(pageElement, pageElement)
                // The default tab is set as a static value before the activity starts, rather than
                // passed as an Intent extra.
                com.sylabex.ofo.business.profile.ProfileActivity.defaultTab = "home"
                dialog.startActivity(
                    android.content.Intent(
                        dialog.requireContext(),
                        com.sylabex.ofo.business.profile.ProfileActivity::class.java
                    )
                )
                // dismissAllowingStateLoss still dismisses if the dialog's state has already been
                // saved, where a plain dismiss would throw after leaving for the new activity.
                dialog.dismissAllowingStateLoss()
            }

            6 -> {
                val fragment = first as NotificationSettingsFragment
                val channel = second as NotificationChannel
                fragment.openChannelSettings(channel)
            }

            9 -> {
                val activity = (first as PartyChatActivity)
                val partyBannerImageAdapter = (second as PartyBannerImageAdapter)
                // The selection is flipped first, and every later step reads the new value:
                // selected means the small banner. For example, a view that was not selected
                // becomes selected, so the click event is "quick_entry_zoom_out", the pv event is
                // "small_quick_entry", the banner becomes 50 by 50 dp and true is stored.
                v.isSelected = !(v.isSelected)
                val clickEvent = TrackEvent("click")
                clickEvent.pageElement(
                    if (!(v.isSelected)) {
                        "quick_entry_zoom_in"
                    } else {
                        "quick_entry_zoom_out"
                    }
                )
                clickEvent.pageName("party_room")
                clickEvent.campaign("party")
                clickEvent.send()
                val pvEvent = TrackEvent("pv")
                pvEvent.pageName("party_room")
                pvEvent.pageElement(
                    if (!(v.isSelected)) {
                        "large_quick_entry"
                    } else {
                        "small_quick_entry"
                    }
                )
                pvEvent.campaign("party")
                pvEvent.send()
                val activityBanner = (activity.viewBinding() as EvbeRoBinding).activityBanner
                val layoutParams = (activityBanner.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.width = if (!(v.isSelected)) {
                    ScreenUtils.dpToPx(70f)
                } else {
                    ScreenUtils.dpToPx(50f)
                }
                layoutParams.height = if (!(v.isSelected)) {
                    ScreenUtils.dpToPx(70f)
                } else {
                    ScreenUtils.dpToPx(50f)
                }
                // The modified params are assigned back so the banner is laid out again at the new
                // size. Changing the fields alone does not request a layout.
                activityBanner.layoutParams = layoutParams
                // The collapsed state is stored under the activity's key, so it is kept beyond
                // this click.
                MmkvStore.putBoolean(activity.bannerCollapsedKey, v.isSelected)
                // Every banner item is rebound after the size change, not just the visible one.
                partyBannerImageAdapter.notifyDataSetChanged()
            }

            10 -> {
                // This branch ignores first and opens the editor for the user in second,
                // identified by virtual uid.
                val virtualUserInfo = second as UserInfo
                val virtualUid = virtualUserInfo.virtual_uid

                val event = TrackEvent("click")
                event.pageName("homePage")
                event.pageElement("edit_profile")
                event.campaign("party")
                event.send()
                Router.build("/party/editProfile")
                    .withString("userId", virtualUid)
                    .navigate(null)
            }

            11 -> {
                val popup = first as PartyAdminPopup
                val roomInfo = second as PartySession
                val context = popup.context
                DialogUtils.showDialog(
                    context,
                    PartyLockDialog().apply {
                        // The lock dialog receives status 2 when the room is already locked and 1
                        // when it is not.
                        arguments = BundleUtils.of(Pair("status", if (roomInfo.room.is_locked) 2 else 1))
                    }
                )
                // The admin popup closes only after the lock dialog has been handed to
                // DialogUtils.
                popup.dismiss()
            }

            12 -> {
                // Charisma rank rows open the profile through showWithSource, tagged
                // "charisma_list". The result dialog and watching-list branches below use plain
                // show with the same true flag.
                val userId = (second as CharismaCounterRankInfo).user_info.virtual_uid
                PartyProfileDialog.showWithSource(
                    (first as CharismaCounterAdapter).context,
                    userId,
                    "charisma_list",
                    true
                )
            }

            13 -> {
                val userId = (second as CharismaCounterRankInfo).user_info.virtual_uid
                PartyProfileDialog.show((first as CharismaCounterResultDialog.CharismaCounterRankAdapter).context, userId, true)
            }

            15 -> {
                val userId = (second as PartyMember).user_info.virtual_uid
                PartyProfileDialog.show((first as PartyWatchingAdapter).context, userId, true)
            }

            18 -> {
                val roomInfo = first as EvbeRo
                val adapter = second as PartySearchAdapter
                // A room from search is opened only while no voice call is active. Otherwise the
                // user gets a toast and stays where they are.
                if (VoiceCallManager.getInstance().isIdle()) {
                    Router.build("/party/room")
                        .withObject("data", roomInfo)
                        .withString("fromParam", "search")
                        .navigate(null)
                } else {
                    ToastUtils.show(
                        adapter.context,
                        OfoApp.getInstance().getString(R.string.currently_in_voice_call)
                    )
                }
            }

            19 -> {
                val levelIconView = first as LevelIconView
                val virtualUid = (second as UserInfo).virtual_uid
                PartyProfileDialog.showProfile(levelIconView.context, virtualUid)
            }

            20 -> {
                val callOtherView = first as CallOtherView
                // The label and event name follow the state before the toggle. A selected speaker
                // button means the speaker is on, so the label becomes speaker_off and the event
                // "off_loudspeaker", and the button is then deselected.
                val clickAction = if (callOtherView.speakerButton.isSelected) {
                    (second as TextView).text = OfoApp.getInstance().getString(R.string.speaker_off)
                    "off_loudspeaker"
                } else {
                    (second as TextView).text = OfoApp.getInstance().getString(R.string.speaker_on)
                    "on_loudspeaker"
                }
                val event = EventFactory.create("click", "page_name", "wait_answer", "page_element", clickAction)
                event.put("campaign", "im")
                event.send()
                callOtherView.speakerButton.apply {
                    isSelected = !isSelected
                }
                val manager = VoiceCallManager.getInstance()
                // The state is read after the toggle, so it is the speaker setting now being
                // requested.
                val selected = callOtherView.speakerButton.isSelected
                val callEngine = manager.callEngine
                if (callEngine != null) {
                    val rtcEngine = callEngine.rtcEngine
                    // The engine's speakerOn is recorded only when the RTC engine exists and
                    // setEnableSpeakerphone returns 0. The manager's speakerEnabled is set
                    // whenever a call engine exists, so the two values can differ when that call
                    // is not made or returns another code.
                    if (rtcEngine != null && rtcEngine.setEnableSpeakerphone(selected) == 0) {
                        callEngine.speakerOn = selected
                    }
                    manager.speakerEnabled = selected
                }
            }
        }
    }
}
