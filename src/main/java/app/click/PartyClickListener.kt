/*
 * Dispatches clicks from many party, chat, profile and group screens through one
 * View.OnClickListener: the integer type picks a branch, and that branch casts target and extra to
 * the objects it needs. Most branches send an analytics event and then open a dialog, activity or
 * Flutter route, start a payment or reward ad, or call into a view model or adapter. Branches 0
 * and 10 share an invite limit based on the member's invite_time, and both need an active party
 * session when the invite goes out. A target or extra of the wrong type for the given type throws
 * ClassCastException at click time.
 */
package app.click

import com.sylabex.bill.a
import android.content.Intent
import android.view.View
import androidx.appcompat.app.EventBuilders
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.AdLoadCallback
import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameViewModel
import analytics.GAEvent
import unnamed.EventFactory as GAEvent3
import app.charisma.CharismaCounterAdapter
import app.charisma.CharismaCounterResultDialog
import app.core2.TimeUtils
import app.party.PartySession
import app.party.PartyChatManager
import app.party.PartyUserDetailFragment
import app.party.profile.AvatarChangeFragment
import app.ui.binding.ConversationFooterBinding
import app.ui3.BoostBuyDialog
import app.util.ClipboardUtils
import app.ui2.ImageUrlUtils
import app.util3.MmkvStore
import app.config3.AsrConfig
import app.ui.DialogUtils as DialogHelper
import party.dialog.PartyProfileDialog
import party.dialog.InviteFriendsDialog as PartyWatchingDialog
import party.dialog.RemoveMembersCheckDialog
import party.info.PartyInfoFragment
import party.viewmodel.PartyInviteLambda
import party.viewmodel.PartyInviteViewModel
import party.viewmodel.MemberInviteResultConsumer
import party.ui.PartyAdminPopup
import party.ui.BlockSoundEffectCallback
import party.ui.PartyLockDialog

/**
 * Each instance is built for one clickable view with a fixed type, and target and extra carry that
 * branch's context, such as an adapter and its item. Any type without its own branch, including 2,
 * 4 and negative values, falls into the else branch and must carry group-nickname objects.
 */
class PartyClickListener(val type: Int,val target: Any?,val extra:Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0->{
                val shareMemberAdapter = target as InviteFriendsFragment.ShareMemberAdapter
                val watchingMember = extra as PartyMember
                // Invites are rate-limited: a new one is allowed only once now() has reached
                // invite_time + 3600, in TimeUtils units. For example, invite_time 1000 allows a
                // click at now() 4600 and silently ignores one at 4599.
                if (watchingMember.invite_time + 3600 <= TimeUtils.now()) {
                    shareMemberAdapter.viewModel.invite(watchingMember, true)
                    val gaEvent = GAEvent("party_chat")
                    gaEvent.put("action", "invite_friend")
                    gaEvent.put("other_user_id", watchingMember.user_info.real_uid)
                    gaEvent.put("other_virtual_uid", watchingMember.user_info.virtual_uid)
                    // The session is read with !!, so sending this event requires an active party
                    // session, and the invite call above has already run before that check.
                    val partySession = PartyChatManager.getInstance().session!!
                    gaEvent.put("party_id", partySession.party.id)
                    gaEvent.send()
                }
            }
            // Deep-chat reward ad: the click event is logged whether or not the ad is enabled, and
            // the reward activity is opened only when the enableRewardAd setting is true.
            1->{
                val profileDialog = target as OfoConversationFragment
                val expressContainer = extra as ConstraintLayout
                val context = profileDialog.context
                // A detached fragment has no context, so the click is ignored entirely, including
                // the analytics event.
                if (context != null) {
                    val gaEvent = GAEvent3.create("click", "ad_type", "video", "scene", "sending_text_message")
                    gaEvent.setCampaign("deer")
                    gaEvent.setPageName("advertising")
                    gaEvent.setPageElement("start_a_deep_chat")
                    gaEvent.send()
                    val listener = AdLoadCallback(profileDialog, expressContainer)
                    if (AsrConfig.getBoolean("enableRewardAd",false)) {
                        val intent = Intent(context, CommonRewardActivity::class.java)
                        // The callback cannot travel inside the Intent, so it is stored in the
                        // activity's static listeners map and only its key is passed as an extra.
                        // Because the key is the class name, each click replaces the previous
                        // entry rather than adding a new one.
                        val listenerKey = listener.javaClass.name
                        CommonRewardActivity.listeners[listenerKey] = listener
                        intent.putExtra("listener", listenerKey)
                        intent.putExtra("scene", "sending_text_message")
                        intent.putExtra("unit_id", "YOUR_REWARD_AD_UNIT_ID")
                        context.startActivity(intent)
                    }
                }
            }
            // Boost purchase: the product selected in the adapter is bought through the pay-method
            // launcher.
            3->{
                val profileDialog = target as BoostBuyDialog.BuyBoostAdapter
                val profileDialog2 = extra as  BoostBuyDialog
                val buyBoostAdapter = profileDialog
                val selectedPosition = buyBoostAdapter.selectedPosition
                // A negative selectedPosition means no product is chosen and the click does
                // nothing; a product without skuDetails is skipped the same way.
                if (selectedPosition >= 0) {
                    val productInfo =  buyBoostAdapter.products[selectedPosition]
                    if (productInfo.skuDetails != null) {
                        val gaEvent = GAEvent("click")
                        gaEvent.put("page_name", profileDialog2.pageName)
                        gaEvent.put("page_element", "buy_boost_times")
                        // The type value joins the result of the skuDetails a() call and the
                        // product's times with an underscore.
                        gaEvent.put("type", "${productInfo.skuDetails?.a()}_${productInfo.times}")
                        gaEvent.put("campaign", "social")
                        gaEvent.send()
                        val context = profileDialog2.context
                        // Payment starts only if the dialog still has a context, and the event has
                        // already been sent either way.
                        if (context != null) {
                            PayMethodDialog.Launcher.startPay(context, productInfo)
                        }
                    }
                }
            }
            // Avatar click on a profile: the signed-in user gets the avatar-change dialog, and
            // anyone else gets a full-screen preview that carries like data.
            5-> {
                val profileDialog = target as UserInfo
                val profileDialog2 = extra as PartyUserDetailFragment
                    // 自己：换头像
                val userInfo3 = profileDialog
                if (LoginModel.isMe(profileDialog.virtual_uid)) {
                    val gaEvent = GAEvent3.create(
                        "click",
                        "page_name", "virtual_personal",
                        "page_element", "change_avatar"
                    )
                    gaEvent.put("campaign", "avatar")
                    gaEvent.send()
                    val uci =  AvatarChangeFragment()
                    val context = profileDialog2.requireContext()
                    DialogHelper.showDialogSafely(
                        context,
                        uci
                    )
                } else {

                    val avatarType = userInfo3.avatar_type
                    val gender = userInfo3.gender
                    val avatar = userInfo3.avatar
                    val baseMemberFragment2 = profileDialog2
                    // If contributors has no value yet, the preview starts with liked_avatar set
                    // to false.
                    val currentAvatarInfo = profileDialog2.userViewModel.contributors.value
                    val likeAvatarBean = LikeAvatarBean(
                        profileDialog.virtual_uid, gender, avatarType, avatar,
                        currentAvatarInfo?.liked_avatar ?: false
                    )
                    val context3 = profileDialog2.requireContext()
                    // The preview URL is the media path on the base-url setting plus the raw avatar value.
                    PreviewImageActivity.Launcher.start(
                        context3,
                        System.getProperty("ofo.base_url", "https://prod.media.example/") + "api/sns/v1/app/simage/" + userInfo3.avatar, likeAvatarBean,
                        PartyUserDetailFragment.previewInfo(profileDialog), userInfo3, "7"
                    )
                    // This event uses the fragment's own userInfo rather than the clicked target,
                    // and it passes a null uid through if that is unset.
                    val userInfo2 = baseMemberFragment2.userInfo
                    val gaEvent = EventBuilders.eventWith("homepage", "action", "click_avatar")
                    gaEvent.put("other_virtual_uid", userInfo2?.virtual_uid)
                    gaEvent.send()
                }
            }
            // Toggles block_sound_effects for the session through the admin popup, asking for
            // confirmation first unless the user has opted out of the prompt.
            6->{
                val profileDialog = target as PartySession
                val profileDialog2 = extra as PartyAdminPopup
                val partySession = profileDialog
                // Turning blocking off never asks; turning it on asks only when the stored
                // do-not-show flag is false.
                if (partySession.party.ext_info.block_sound_effects) {
                    profileDialog2.sendBlockSoundEffects(partySession, false)
                } else if (MmkvStore.getBoolean("sp_key_party_no_show_block_sound_effects", false)) {
                    profileDialog2.sendBlockSoundEffects(partySession, true)
                } else {
                    val context5 = profileDialog2.context
                    val string22 = context5.getString(R.string.party_check_block_sound_effects_title)
                    val string222 =
                        context5.getString(R.string.party_check_block_sound_effects_desc)
                    val string322 = context5.getString(R.string.party_do_not_show_me_next)
                    val string422 = context5.getString(R.string.cancel)
                    val string522 = context5.getString(R.string.confirm)
                    // The confirmation dialog gets a BlockSoundEffectCallback bound to this popup
                    // and session, so the send happens from that callback.
                    RemoveMembersCheckDialog.Launcher.show(
                        context5,
                        string22,
                        string222,
                        string322,
                        string422,
                        string522,
                        BlockSoundEffectCallback(profileDialog2, partySession),
                        false
                    )
                }
                // The popup is dismissed on every path, either right after the send or after the
                // confirmation dialog is shown.
                profileDialog2.dismiss()

            }
            // Lock-room reset: clears the entered code boxes, focuses the first one, switches the
            // status view and logs the reset.
            7->{
                val sPassword = target as String
                val sLockDialog = extra as PartyLockDialog
                val length: Int = sPassword.length
                // Clears one box per password character and stops at the number of boxes. For
                // example, a 4-character password with 6 boxes clears boxes 0 to 3, and with 3
                // boxes it clears all three.
                for (i in 0 until length) {
                    if (i < sLockDialog.editTexts.size) {
                        sLockDialog.editTexts.get(i).setText("")
                    }
                }
                // Indexing [0] requires the dialog to have at least one box.
                sLockDialog.editTexts[0].requestFocus()
                sLockDialog.showStatusView(1)
                val event = GAEvent("click")
                event.setPageName("lock_room")
                event.setPageElement("resetting")
                event.setCampaign("party")
                //传入房间号
                event.put("party_id", sLockDialog.partyId)
                event.send()
            }

            // Charisma counter row: opens that member's profile, tagged with the source
            // charisma_list.
            8->{
                val charismaCounterAdapter = target as CharismaCounterAdapter
                val baseMemberFragment = extra as CharismaCounterRankInfo
                PartyProfileDialog.showWithSource(
                    charismaCounterAdapter.context,
                    baseMemberFragment.user_info.virtual_uid,
                    "charisma_list",
                    true
                )

            }
            // Charisma result row: opens the member's profile without a source tag.
            9->{

                val charismaCounterAdapter = target as CharismaCounterResultDialog.CharismaCounterRankAdapter
                val baseMemberFragment = extra as CharismaCounterRankInfo
                PartyProfileDialog.show(
                    charismaCounterAdapter.context,
                    baseMemberFragment.user_info.virtual_uid,
                    true
                )
            }
            // Applies the same invite limit and event as branch 0, but sends the invite through
            // launchRequest with a request lambda and a result consumer built for this member.
            10->{
                val shareMemberAdapter = target as PartyWatchingDialog.PartyWatchingAdapter
                val baseMemberFragment = extra as PartyMember
                if (baseMemberFragment.invite_time + 3600 <= TimeUtils.now()) {
                    val viewModel: PartyInviteViewModel = shareMemberAdapter.viewModel
                    viewModel.launchRequest(
                        PartyInviteLambda(true, baseMemberFragment, viewModel, null),
                        MemberInviteResultConsumer(viewModel, baseMemberFragment),
                        null
                    )
                    val gaEvent = GAEvent("party_chat")
                    gaEvent.put("action", "invite_friend")
                    gaEvent.put("other_user_id", baseMemberFragment.user_info.real_uid)
                    gaEvent.put("other_virtual_uid", baseMemberFragment.user_info.virtual_uid)
                    val partySession = PartyChatManager.getInstance().session!!
                    gaEvent.put("party_id", partySession.party.id)
                    gaEvent.send()
                }

            }
            // Reloads the open profile dialog with the clicked user's virtual_uid.
            11->{
                val profileDialog = target as PartyProfileDialog
                val profileDialog2 = extra as UserInfo
                profileDialog.loadProfile(profileDialog2.virtual_uid)
            }
            // Copies the room id, which may be null, to the clipboard and shows a success toast
            // with the room_id_copied text.
            12->{
                val idStr = target as String?
                val partyInfoFragment = extra as PartyInfoFragment
                ClipboardUtils.copy(idStr)
                val string = partyInfoFragment.getString(R.string.room_id_copied)
                ImageUrlUtils.showToast(
                    string,
                    R.mipmap.toast_success_icon,
                    6
                )
                
            }
            // Opens the profile dialog for the user bound to this list row, using the row view's
            // context.
            13 -> {
                val mHolder = target as BaseViewHolder
                val profileDialog2 = extra as UserInfo
                PartyProfileDialog.show(
                    mHolder.itemView.context,
                    profileDialog2.virtual_uid,
                    true
                )

            }

            // Opens the Flutter couple-home page on the activity currently at the top of the
            // stack, passing the user's virtual_uid and passing extra as the source.
            14->{

                val profileDialog = target as  UserInfo
                val profileDialog2 = extra as  String
                FlutterHelper.jumpTo(ActivityStack.top(), "/party/couple-home", 
                    mapOf(
                        Pair("targetUserId" , profileDialog.virtual_uid),
                        Pair("source" ,profileDialog2)
                    )
                )

            }
            // Forwards the possibly null fragment and view model, together with the clicked view,
            // unchanged to AddGroupMembersFragment.F.
            15->{
                val addGroupMembersFragment = target as  AddGroupMembersFragment?
                val addGroupMembersViewModel = extra as AddGroupMembersViewModel?
                AddGroupMembersFragment.F(addGroupMembersFragment, addGroupMembersViewModel, v)

            }
            else ->{
                // Forwards the possibly null fragment and view model, together with the clicked
                // view, unchanged to GroupNicknameFragment.D.
                val nicknameFragment = target as GroupNicknameFragment?
                val nicknameViewModel =  extra as GroupNicknameViewModel?
                GroupNicknameFragment.D(nicknameFragment, nicknameViewModel, v)

            }
        }
    }


}
