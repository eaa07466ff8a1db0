/*
 * Dispatches a click to one of many unrelated actions chosen by the integer type, casting target
 * and extra to the objects that branch expects. Each type is a fixed pairing, so whoever builds
 * the listener must pass matching objects or the cast throws ClassCastException at click time.
 * Branches open dialogs, start DeepLinkBuilder routes, send GAEvent analytics, or hand work to
 * view models and listeners. Type 2 has no branch: like any value outside 0, 1 and 3 to 14, it
 * falls to the else branch, which casts to GroupCreateFragment.
 */
package app.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.RejoinRoomInvite
import com.sylabex.party.view.PartyChatLayout
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import io.rong.imkit.usermanage.group.create.GroupCreateViewModel
import org.libpag.PAGView
import app.ui.binding.EvbeRoBinding
import app.home.MainHomeFragment
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request
import analytics.GAEvent
import org.greenrobot.eventbus.EventBus
import com.sylabex.ofo.business.EmptyHolderI
import app.profile.BioEditDialog
import app.profile2.PersonalFragment
import app.util3.MmkvStore
import app.party.user.ClickDelegate
import ui.request.SwipeCardAdapter
import app.party.chat2.GiftMessageItem
import app.hilt.PartyAdminMembersFragment
import app.input.PartyTextInputDialog
import app.ui.DialogUtils
import androidx.core.os.bundleOf
import party.dialog.PartyCountryDialogFragment
import party.dialog.PartyInviteFollowFragment
import party.dialog.RejoinRoomDialog
import party.dialog.PartyProfileDialog
import party.activitynotice.DurationPickerDialog
import party.viewmodel.PartyFollowModel
import party.viewmodel.InviteSuspend
import party.viewmodel.FollowUserInviteResultConsumer

/**
 * The three values are public JVM fields, so Java callers read type, target and extra directly.
 */
class ClickActionListener(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Stops the PAG animation, then dismisses the guide dialog that holds it.
            0 -> {
                val pagView = target as PAGView
                val guideDialog = extra as Dialog
                pagView.stop()
                guideDialog.dismiss()
            }
            // Opens the URL through the browser route, then closes the home fragment's popup if
            // one is showing.
            1 -> {
                val url = target as String
                val fragment = extra as MainHomeFragment
                (DeepLinkBuilder.build("/browser").putExtra("url", url) as Request).start(null)
                fragment.popupWindow?.dismiss()
            }
            // Records in MMKV that the bio tag was clicked and hides the new-bio marker. Posts an
            // EmptyHolderI event and sends a click event for the personal page. Then opens
            // BioEditDialog with the user's current bio.
            3 -> {
                val fragment = target as PersonalFragment
                val info = extra as UserInfo
                MmkvStore.putBoolean("click_bio_tag", true)
                EventBus.getDefault().post(EmptyHolderI())
                fragment.binding.newBioView.visibility = View.GONE
                val event = GAEvent("click")
                event.put("page_name", "personal")
                event.put("page_element", "bio")
                event.put("campaign", "common")
                event.send()
                val bioDialog = BioEditDialog()
                val bundle = Bundle()
                bundle.putString("bio", info.bio)
                bioDialog.arguments = bundle
                bioDialog.show(fragment.childFragmentManager, "")
            }
            // Forwards the user with action "click"; nothing happens if the delegate has no
            // listener.
            4 -> {
                val delegate = target as ClickDelegate
                val info = extra as UserInfo
                delegate.listener?.onItemClick(info, "click")
            }
            // Seeds the country picker with the user's current country code and emoji.
            5 -> {
                val activity = target as PartyProfileEditActivity
                val info = extra as UserInfo
                val countryDialog = PartyCountryDialogFragment()
                countryDialog.arguments = bundleOf(
                    Pair("v_country", info.v_country),
                    Pair("v_country_emoji", info.v_country_emoji)
                )
                DialogUtils.show(activity, countryDialog)
            }
            6 -> {
                val pickerDialog = target as DurationPickerDialog
                val options = extra as List<*>
                val index = pickerDialog.selectedIndex
                // The bounds check skips the callback when nothing valid is selected, e.g. an
                // index of -1.
                if (index >= 0 && index < options.size) {
                    val listener = pickerDialog.listener
                    if (listener != null) {
                        // Example: selected index 2 reports (2 + 1) * 1800 = 5400 seconds with the
                        // third label.
                        val label = options[pickerDialog.selectedIndex] as String
                        // each option step is 1800 seconds
                        listener.onDurationSelected((pickerDialog.selectedIndex + 1) * 1800, label)
                    }
                }
                // Runs on every path, so the picker closes even when no duration was reported.
                pickerDialog.dismissAllowingStateLoss()
            }
            7 -> {
                val detailDialog = target as ActivityNoticeDetailDialog
                val info = extra as ActivityDetailInfo
                // A null context means the detail dialog is no longer attached; the click is then
                // ignored.
                val context = detailDialog.context
                if (context != null) {
                    val activityInfo = info.activity_info
                    val contactDialog = ActivityNoticeContactDialog()
                    // The contact dialog gets the nested activity_info and a fixed source of
                    // "activity_notice".
                    contactDialog.arguments = bundleOf(
                        Pair("info", activityInfo),
                        Pair("source", "activity_notice")
                    )
                    DialogUtils.show(context, contactDialog)
                }
            }
            8 -> {
                val fragment = target as PartyInviteFollowFragment
                val user = extra as PartyFollowUser
                val model: PartyFollowModel = fragment.viewModel
                // Sends the invite for the member_group source, and FollowUserInviteResultConsumer handles
                // the result.
                model.request(
                    InviteSuspend(true, user, "member_group", model, null),
                    FollowUserInviteResultConsumer(model, user),
                    null
                )
                // This branch fills the event through the pageName, pageElement and campaign
                // helpers rather than put calls.
                val event = GAEvent("click")
                event.pageName("party_followers")
                event.pageElement("invite_group_member")
                event.campaign("party")
                event.send()
            }
            9 -> {
                val rejoinDialog = target as RejoinRoomDialog
                val invite = extra as RejoinRoomInvite
                // The dialog is dismissed first, then the room route starts with the invite's id
                // and a fixed fromParam.
                rejoinDialog.dismissIfActivityAlive()
                (((DeepLinkBuilder.build("/party/room").putExtra("id", invite.id) as Request)
                    .putExtra("fromParam", "accident_leave_recall_popup")) as Request).start(null)
                val event = GAEvent("click")
                // The page name comes from the dialog's own source, so one branch reports for each
                // screen that shows the dialog.
                event.pageName(rejoinDialog.source)
                event.pageElement("party_killapp_popup_enter")
                event.campaign("party")
                event.send()
            }
            10 -> {
                // Opens the profile dialog for the member's virtual_uid, using the adapter's
                // context.
                val adapter = target as PartyAdminMembersFragment.PartyMemberAdapter
                val member = extra as PartyMember
                PartyProfileDialog.show(adapter.context, member.user_info.virtual_uid, true)
            }
            11 -> {
                val avatarView = target as FrameAvatarView
                val info = extra as UserInfo
                val context = avatarView.context
                PartyProfileDialog.show(context, info.virtual_uid, true)
            }
            12 -> {
                // The user may be null here, and then the click does nothing.
                val info = target as UserInfo?
                val item = extra as GiftMessageItem
                if (info != null) {
                    PartyProfileDialog.show(item.context, info.virtual_uid, true)
                }
            }
            13 -> {
                // Copies the inline input's current text into a PartyTextInputDialog capped at 200
                // characters.
                val chatLayout = target as PartyChatLayout
                val binding = extra as EvbeRoBinding
                val context = chatLayout.context
                val content = binding.inputEdit.text.toString()
                val inputDialog = PartyTextInputDialog()
                val bundle = Bundle()
                bundle.putString("content", content)
                bundle.putInt("max_len", 200)
                inputDialog.arguments = bundle
                DialogUtils.show(context, inputDialog)
            }
            // Type 14 passes the fragment, its view model and the clicked view to
            // FriendSelectFragment.G; every other unlisted type goes to GroupCreateFragment.D.
            14 -> FriendSelectFragment.G(target as FriendSelectFragment, extra as FriendSelectViewModel, v)
            else -> GroupCreateFragment.D(target as GroupCreateFragment, extra as GroupCreateViewModel, v)
        }
    }
}
