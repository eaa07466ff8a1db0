/*
 * Turns one view click into one of three actions picked by kind, casting target and arg to the
 * types that kind expects, and any other kind ignores the click. Kind 1 guards a chat fragment's
 * send control. Kind 3 passes a user entry to its list adapter's click handler. Kind 17 adds a
 * vote option row and refreshes the edit dialog's list.
 */
package app.recharge

// The kinds of the R8 bin ClickDispatcher that stay out of the build, app kinds whose targets stand
// nowhere in the tree: 1 (the chat's media send guard: OfoConversationActivity.isConversationLimited,
// limitType, isRealChat, hasRealIdentity and onlyFriendsCanSendMedia stand nowhere), 3 (UserClickHandler and RequestListAdapter.clickHandler stand
// nowhere), 17 (another version of PartyVoteEditDialog.VoteOptionAdapter: options, VoteOption,
// updateFooter and removeOption stand nowhere; the tree's adapter adds rows through its own add row).
import analytics.GAEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.base.third.ConfirmDialogFragment
import app.callback2.DispatchRunnable
import app.charisma.HatChampionResultDialog
import app.config3.AppConfigProvider
import app.country.CountryInfo
import app.hilt.ConfirmListener
import app.hilt.PartyBanListAdapter
import app.home.MainHomeFragment
import app.party.PartyUserDetailFragment
import app.party.profile.EditNameDialog
import app.party.user.MomentUserAdapter
import app.party.user.UserClickHandler
import app.profile.InterestDialog
import app.profile2.PersonalFragment
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import app.dispatch2.ToastUtils as ToastHelper
import app.ui2.isVisible
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.BuyAccostDialog
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.view.PartyRecHeaderView
import common.bundle.BundleUtils
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import party.dialog.PartyProfileDialog
import party.ui.KickDialogFragment
import party.viewmodel.FollowUserAction
import party.viewmodel.FollowUserCoroutine
import party.vote.PartyVoteEditDialog
import ui.request.RequestListAdapter
import ui.request.VisitorListAdapter
/**
 * target and arg are cast only in onClick, so a pairing that doesn't suit kind fails with
 * ClassCastException when the view is clicked, not when the listener is built.
 */
class ClickDispatcherLibrary(
    val kind: Int,
    val target: Any,
    val arg: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val fragment = target as OfoConversationFragment
                // This may be null, and then a click that passes every check below does nothing.
                val listener = arg as View.OnClickListener?
                val tipView = fragment.notFriendTipView
                // && binds tighter than ||, so either a visible tip or isNotFriend blocks the
                // click, and isNotFriend blocks it even when the tip view is null.
                if (tipView != null && tipView.isVisible() || fragment.isNotFriend) {
                    val text = OfoApp.instance().getString(R.string.the_other_person_is_not_your_friend_yet)
                    ToastHelper.show(text, 0, 7)
                } else if ((fragment.activity as? OfoConversationActivity) != null &&
                    OfoConversationActivity.isConversationLimited()
                ) {
                    val text = OfoApp.instance().getString(R.string.you_have_too_much_conversations_recently)
                    ToastHelper.show(text, 0, 7)
                    val event = GAEvent("frequency_control")
                    // A limitType of 1 is logged as accost_limit, and any other value as
                    // accost_limit_hour.
                    event.put("action", if (OfoConversationActivity.limitType == 1) "accost_limit" else "accost_limit_hour")
                    event.put("userid", LoginModel.userInfo.user_id)
                    event.put("country", LoginModel.userInfo.country)
                    // The branch condition has already shown the activity is an
                    // OfoConversationActivity. A chat that is real or has a real identity logs
                    // real_chat, and any other chat logs virtual_chat.
                    val chatType = if ((fragment.activity as? OfoConversationActivity)?.isRealChat() == true) {
                        "real_chat"
                    } else if ((fragment.activity as? OfoConversationActivity)?.hasRealIdentity() == true) {
                        "real_chat"
                    } else {
                        "virtual_chat"
                    }
                    event.put("chat_type", chatType)
                    event.send()
                } else if ((fragment.activity as? OfoConversationActivity)?.onlyFriendsCanSendMedia() == true) {
                    val text = OfoApp.instance().getString(R.string.only_friends_can_send_voice_or_pictures)
                    ToastHelper.show(text, 0, 7)
                } else {
                    // The click gets here only after the friend, rate-limit and media checks pass,
                    // and they are tested in that order, so a non-friend sees only the friend
                    // toast.
                    listener?.onClick(view)
                }
            }

            3 -> {
                val adapter = target as RequestListAdapter
                val info = arg as UserInfo
                UserClickHandler.handle(adapter.clickHandler, info)
            }

            17 -> {
                val adapter = target as PartyVoteEditDialog.VoteOptionAdapter
                val dialog = arg as PartyVoteEditDialog
                // New options go in front of the last item
                val index = adapter.options.size - 1
                adapter.options.add(index, PartyVoteEditDialog.VoteOption(1))
                // One is added to the position when a header row sits above the options.
                adapter.notifyItemInserted((if (adapter.hasHeaderLayout()) 1 else 0) + index)
                adapter.updateFooter(1)
                // With more than three items, every item but the last gets state 1.
                if (adapter.options.size > 3) {
                    for (i in 0 until adapter.options.size - 1) {
                        adapter.options[i].state = 1
                    }
                }
                if (adapter.options.size > 8) {
                    // Past eight items the last one is dropped, so 9 items lose index 8.
                    adapter.removeOption(adapter.options.size - 1)
                }
                // A full refresh also covers the state changes and the removal, which the single
                // insert notice above didn't report.
                adapter.notifyDataSetChanged()
                // The runnable is posted on the option list and runs there about 200 ms after this
                // click returns.
                dialog.binding.optionList.postDelayed(DispatchRunnable(dialog, 28), 200L)
            }
        }
    }
}
