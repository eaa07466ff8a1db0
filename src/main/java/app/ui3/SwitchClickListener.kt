/*
 * Routes a view click to one of many unrelated actions chosen by an integer clickType, casting
 * target and payload to whatever that branch expects. Branches open profile dialogs or pages,
 * start payments, apply a party background, copy an ID, toggle a follow, mute a mic or open a
 * popup, and several log an analytics event. An object of the wrong type for a code fails with a
 * ClassCastException when the view is clicked, not when the listener is built. The secondary
 * constructor builds the couple-home branch directly.
 */
package app.ui3

import analytics.GAEvent
import unnamed.MiscUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.config3.ConfigCache
import app.fragment3.SwipeBuyDialog
import app.hilt6.SuitGiftDialog
import app.party.PartyUserDetailFragment
import app.party.list.PartyMemberAdapter
import app.party.user.PartyUserAdapter
import app.profile.ProfileFragment
import app.ui.binding.EvbeRoBinding
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.boost.BoostSuccessDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity
import com.sylabex.ofo.business.splash.SplashItem
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.sylabex.party.view.PartyChatLayout
import com.blankj.utilcode.util.ClipboardUtils
import party.dialog.PartyBackgroundDialog
import party.dialog.PartyProfileDialog
import party.info.PartyInfoFragment
import party.ui.PartyAdminPopup
import party.viewmodel.BackgroundInfoObserver
import party.viewmodel.WearResourcesBackgroundSuspend
import anim.ViewAnimator
import app.ui2.showMessage

/**
 * clickType picks the branch; target and payload have no fixed type, and each branch's casts
 * define the pair it needs.
 */
class SwitchClickListener(
    val clickType: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 11, 12, 13 and 8 are handled here and the rest in the nested when; any unlisted
        // code, such as 14 or -1, reaches its final else.
        when (clickType) {
            11 -> {
                val suitGiftDialog = target as SuitGiftDialog
                val viewHolder = payload as BaseViewHolder
                // Pages the suit gift dialog's pager to the clicked item's adapter position.
                suitGiftDialog.binding.pager.currentItem = viewHolder.absoluteAdapterPosition
            }

            12 -> {
                val partyInfoFragment = target as PartyInfoFragment
                val evbeRo = payload as EvbeRo
                val roomRole = evbeRo.host
                // Opens the host's profile by virtual_uid from the fragment's context.
                PartyProfileDialog.showProfileWithAction(partyInfoFragment.requireContext(), roomRole.virtual_uid, true)

            }

            13 -> {
                val userInfo = payload as UserInfo
                // A null target becomes "", which is passed as the source of the couple-home route
                // for the user in payload.
                val pageName = (target as String?).orEmpty()
                FlutterHelper.jumpTo(
                    ActivityHolder.currentBaseActivity(),
                    "/party/couple-home",
                    mapOf(
                        "targetUserId" to userInfo.virtual_uid,
                        "source" to pageName,
                    )
                )

            }

            8 -> {
                val partyBackgroundDialog = target as PartyBackgroundDialog
                val backgroundItem = payload as List<*>
                (partyBackgroundDialog.adapter)?.apply {
                    // Proceeds only for a selection of 0 or more and under the payload list's
                    // size, so -1 (nothing picked) does nothing; the item itself is read from the
                    // adapter's data.
                    if (selectedPosition >= 0 && selectedPosition < backgroundItem.size) {
                        val backgroundItem1 = data.get(selectedPosition)
                        MiscUtils.buildRequest(
                            "click",
                            "background",
                            "confirm",
                            "party"
                        ).apply {
                            putString("background_id", backgroundItem1.r_id)
                            track()
                        }
                        val roomEnterModel = partyBackgroundDialog.viewModel
                        val roomId = partyBackgroundDialog.partySession.room.id
                        // Request body: resource type fixed to background, plus the current room's
                        // id and the chosen item's r_id.
                        val params = HashMap<String, String>()
                        params["resource_type"] = "background"
                        params["party_id"] = roomId
                        params["resource_id"] = backgroundItem1.r_id
                        // Passes a WearResourcesBackgroundSuspend built from these params and a
                        // BackgroundInfoObserver built with the chosen item.
                        roomEnterModel.launchWithResult(
                            WearResourcesBackgroundSuspend(roomEnterModel, params, null),
                            BackgroundInfoObserver(roomEnterModel, backgroundItem1),
                            null
                        )
                    }
                }

            }

            else -> when (clickType) {
                2 -> {
                    // Both objects are ProfileFragment: the payload supplies the activity for the
                    // Intent and the target starts it.
                    val initViewsFragment = target as ProfileFragment
                    val profileFragment = payload as ProfileFragment
                    ViewAnimator.animateClick(view)
                    initViewsFragment.startActivity(Intent(profileFragment.requireActivity(), SettingActivity::class.java))
                    GAEvent("click").apply {
                        putString("page_name", "personal")
                        putString("page_element", "settings")
                        putString("campaign", "common")
                        track()
                    }
                }

                3 -> {
                    val splashItem1 = target as OfoSplashAdsActivity
                    val splashItem2 = payload as SplashItem
                    val splashAdsBean = (splashItem2.info)
                    // The splash item's info reaches MainActivity as the serializable "splash_ads"
                    // extra, and the splash activity then finishes so back does not return to it.
                    Intent(splashItem1, MainActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putSerializable("splash_ads", splashAdsBean)
                        })
                        splashItem1.startActivity(this)
                    }
                    splashItem1.finish()

                    GAEvent("click").apply {
                        setPageName("splash_screen_ad")
                        setPageElement("click_to_join")
                        track()
                    }
                    // An h5 banner also logs a page view named by its URL; the equality is true
                    // only when info is non-null, which is what lets the !! below hold.
                    if (splashItem2.info?.banner_type == "h5") {
                        GAEvent("pv").apply {
                            setPageName(splashItem2.info!!.url)
                            setCampaign("party")
                            setSource("splash_screen_ad")
                            track()
                        }
                    }

                }

                9 -> {
                    val recommendAdapter = target as FindMyOneHomeActivity.RecommendAdapter
                    val recommendInfo = payload as RecommendInfo
                    val realInfo = recommendInfo.real_info
                    // The second argument is true only while the user has not yet clicked say hi.
                    recommendAdapter.openUserProfile(
                            realInfo.user_id,
                            !recommendInfo.has_clicked_say_hi
                        )
                }

                10 -> {
                    val chatMessage = target as ChatMessage
                    val partyGiftMessageView = payload as PartyGiftMessageView
                    val chatType = chatMessage.member
                    // The profile opens only when the message has a member, but the uid comes from
                    // the view's receiver, which must then be non-null.
                    if (chatType != null) {
                        PartyProfileDialog.showProfileWithAction(partyGiftMessageView.context, partyGiftMessageView.`receiver`!!.virtual_uid, true)
                    }

                }

                4 -> {
                    val partyUserAdapter = target as PartyUserAdapter
                    val partyUserRole = payload as UserInfo
                    // Passes the opposite of the current followed flag, so each click toggles it,
                    // with "contact" as the origin.
                    partyUserAdapter.viewModel.followUser(partyUserRole, !partyUserRole.followed, "contact")
                }

                5 -> {
                    val userInfo = target as UserInfo
                    val partyUserDetailFragment = payload as PartyUserDetailFragment
                    // Copies the user's init_num to the clipboard and confirms with a success
                    // toast.
                    ClipboardUtils.copyText(userInfo.init_num)
                    partyUserDetailFragment.getString(R.string.id_copied).showMessage(R.mipmap.toast_success_icon)
                }

                6 -> {
                    val partyMemberAdapter = target as PartyMemberAdapter
                    val partyMember = payload as PartyMember
                    PartyProfileDialog.showProfileWithAction(partyMemberAdapter.context, partyMember.user_info.virtual_uid, true)
                }

                7 -> {
                    val micStatus = target as MicStatus
                    val partyProfileDialog = payload as PartyProfileDialog
                    val fromUser = micStatus.userId
                    // The mute call gets the user's index in the party session; the profile dialog
                    // closes afterwards.
                    PartyProfileDialog.handleMuteMic(micStatus, partyProfileDialog.partySession.indexOfUser(fromUser), view.context, null)
                    partyProfileDialog.dismissAllowingStateLoss()
                }

                0 -> {
                    val pageName = target as String
                    val boostSuccessDialog = payload as BoostSuccessDialog
                    GAEvent("click").apply {
                        putString("page_name", pageName)
                        putString("page_element", "buy_boost_times_success")
                        putString("campaign", "social")
                        track()
                    }
                    val activity = boostSuccessDialog.activity
                    // With no activity the boost is skipped, yet the click is still tracked and
                    // the dialog still closes.
                    if (activity != null) {
                        val pageName2 = pageName
                        // Example: "home" gives buy_boost_home; any other page name, such as
                        // "personal" or "", gives buy_boost_personal.
                        val buyFrom = if (pageName2 == "home") "buy_boost_home" else "buy_boost_personal"
                        val trackEvent = true
                        BoostEntryView.boostNow(
                            activity,
                            buyFrom,
                            trackEvent
                        )
                    }

                    boostSuccessDialog.dismissAllowingStateLoss()
                }

                1 -> {
                    val productAdapter = target as SwipeBuyDialog.ProductAdapter
                    val swipeBuyDialog = payload as SwipeBuyDialog
                    // The page name is read from SwipeBuyDialog's companion, not from the dialog
                    // instance in payload.
                    val pageName = SwipeBuyDialog.pageName
                    // A negative selection means nothing picked; a product without skuDetails is
                    // skipped entirely, while a null context skips payment but still logs the
                    // click.
                    if (productAdapter.selectedPosition >= 0) {
                        val selectedProduct = productAdapter.data.get(productAdapter.selectedPosition)
                        if (selectedProduct.skuDetails != null) {
                            val pageName2 = pageName
                            val product = selectedProduct
                            val popup = swipeBuyDialog
                            val context = popup.context
                            if (context != null) {
                                PayMethodDialog.startPay(context, product)
                            }

                            val trackEvent = GAEvent("click")
                            trackEvent.putString("page_name", pageName2)
                            trackEvent.putString("page_element", "buy_right_swipe")
                            trackEvent.putString("type", "${selectedProduct.skuDetails?.price}_${selectedProduct.times}")
                            trackEvent.putString("campaign", "social")
                            trackEvent.track()
                        }
                    }

                }

                else -> {
                    // Any unlisted code treats target as the more-action view binding and payload
                    // as the chat layout.
                    val boostEntryLayout = target as EvbeRoBinding
                    val partyChatLayout = payload as PartyChatLayout
                    // While the red dot shows, the click stores true under the background keys,
                    // and under the room-mode key too when the show_admin_room_mode config is on,
                    // then hides the dot.
                    if (boostEntryLayout.icMoreActionRedPoint.isVisible) {
                        MmkvStore.putVirtualUserBoolean(partyChatLayout.showActionMoreBackgroundKey, true)
                        if (ConfigCache.instance.getBoolean("show_admin_room_mode", false)) {
                            MmkvStore.putVirtualUserBoolean(partyChatLayout.showActionMoreRoomModeKey, true)
                        }

                        MmkvStore.putVirtualUserBoolean("sp_key_show_action_more_background2", true)
                        boostEntryLayout.icMoreActionRedPoint.isGone = true
                    }

                    // The popup opens on every click, whether or not the red dot was showing,
                    // anchored to the clicked view.
                    PartyAdminPopup(partyChatLayout.context).showAtAnchor(view, 2, 4, 0, 0)
                    GAEvent("click").apply {
                        putString("page_name", "party_room")
                        putString("page_element", "more")
                        putString("campaign", "party")
                        track()
                    }

                }
            }
        }
    }

    /**
     * Builds the couple-home branch: clickType 13 with the string as target and the user as
     * payload, matching that branch's casts.
     */
    constructor(userInfo: UserInfo, str: String?) : this(13, str, userInfo)
}
