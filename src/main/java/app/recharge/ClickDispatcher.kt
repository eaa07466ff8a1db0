/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch, and that branch casts target and arg to the pair of types it expects, then opens a
 * dialog, navigates, sends an analytics event or updates views. Branches share no state, and each
 * click is handled on its own. A caller must pair each kind with matching target and arg objects,
 * because a mismatch is only caught by the casts, which throw ClassCastException when the click
 * happens.
 */
package app.recharge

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
import app.profile2.PersonalFragment
import app.profile.InterestDialog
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
 * The three properties are fixed at construction; target and arg are typed Any so one class can
 * carry the context for every kind.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val arg: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds are matched by value, not by order; 1, 3 and any other unlisted number fall
        // through to the else branch.
        when (kind) {
            6 -> {
                val fragment = target as PersonalFragment
                val type = arg as String
                // Shows the interest picker in the fragment's child fragment manager with an empty
                // tag, passing arg as its "type" argument, then records a personal-page click.
                val dialog = InterestDialog()
                dialog.arguments = BundleUtils.bundleOf("type" to type)
                dialog.show(fragment.childFragmentManager, "")
                val event = GAEvent("click")
                event.put("page_name", "personal")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "select_interests", "campaign", "common")
            }

            7 -> {
                val info = target as UserInfo
                val adapter = arg as MomentUserAdapter
                // A non-empty new_party goes straight into that party room with the friend's
                // user_id. Null or empty falls back to the adapter's handler, and nothing happens
                // if clickHandler is null.
                if (!TextUtils.isEmpty(info.new_party)) {
                    DeepLinkBuilder.build("/party/room").withString("id", info.new_party)
                        .withString("fromParam", "contact_real_identity")
                        .withString("friend_uid", info.user_id)
                        .navigate(null)
                } else {
                    adapter.clickHandler?.onUserClick(info, "click")
                }
            }
            0 -> {
                val adapter = target as BuyAccostDialog.AccostProductAdapter
                val dialog = arg as BuyAccostDialog
                val position = adapter.selectedPosition
                // A negative selectedPosition makes the click do nothing, and a product without
                // skuDetails is also ignored.
                if (position >= 0) {
                    val product = adapter.products[position]
                    if (product.skuDetails != null) {
                        val event = GAEvent("click")
                        event.put("page_name", BuyAccostDialog.pageName)
                        event.put("page_element", "buy_accost_unfriend")
                        // Price and times are joined by an underscore, so a price string "1.99"
                        // with times 5 gives "1.99_5".
                        event.put("type", "${product.skuDetails?.price}_${product.times}")
                        event.put("campaign", "social")
                        event.send()
                        val context = dialog.context
                        // PayMethodDialog needs a context, so it is skipped when the dialog's
                        // context is null.
                        if (context != null) {
                            PayMethodDialog.show(context, product)
                        }
                    }
                }
            }

            2 -> {
                val url = target as String
                val fragment = arg as MainHomeFragment
                // Navigates to the /browser route first, then dismisses the home popup if one
                // exists.
                DeepLinkBuilder.build("/browser").withString("url", url).navigate(null)
                fragment.popupWindow?.dismiss()
            }

            4 -> {
                val adapter = target as VisitorListAdapter
                val bean = arg as VisitorListNewBean
                // The listener gets the follow click before the event is logged; user_id is read
                // through a safe call, so a bean without user_info logs a null id.
                adapter.listener.onFollowClick(bean)
                val event = GAEvent("click")
                event.put("page_name", "friend_request")
                event.put("page_element", "visitors_like")
                event.put("campaign", "social")
                event.put("other_user_id", bean.user_info?.user_id)
                event.send()
            }

            5 -> {
                val country = target as CountryInfo
                val activity = arg as CountrySelectActivity
                val intent = Intent()
                intent.putExtra("data", country.code)
                // -1 is Activity.RESULT_OK; the chosen country code goes back to the caller under
                // the "data" extra and the picker closes.
                activity.setResult(-1, intent)
                activity.finish()
            }

            8 -> {
                val fragment = target as PartyHomeFragment
                val info = arg as VirtualInfo
                PartyProfileDialog.show(fragment.requireContext(), info.virtual_uid)
            }

            9 -> {
                val activity = target as com.sylabex.party.PartyProfileEditActivity
                val info = arg as com.sylabex.ofo.business.login.entity.UserInfo
                app.party.profile.EditNameDialog.Launcher.start(activity, "name", info)
            }

            10 -> {
                val fragment = target as PartyUserDetailFragment
                val info = arg as UserInfo
                val viewModel = fragment.userViewModel
                // Inverts the current state, so a followed user is unfollowed and an unfollowed
                // one is followed, with "homepage" passed as the source.
                val follow = !info.followed
                viewModel.launchRequest(
                    block = FollowUserCoroutine(follow, viewModel, info, "homepage")::run,
                    action = FollowUserAction(info, follow, viewModel),
                )
            }

            11 -> {
                val items = target as List<FrameLayout>
                val fragment = arg as KickDialogFragment
                // Radio-style selection: only the clicked FrameLayout ends up selected, so tapping
                // forever deselects once.
                for (item in items) {
                    item.isSelected = view == item
                }
                // Each check mark follows its option's selected state, so these updates must run
                // after the loop above.
                fragment.binding.onceSelected.visibility =
                    if (!fragment.binding.once.isSelected) View.GONE else View.VISIBLE
                fragment.binding.foreverSelected.visibility =
                    if (!fragment.binding.forever.isSelected) View.GONE else View.VISIBLE
            }

            12 -> {
                val dialog = target as HatChampionResultDialog
                val info = arg as UserInfo
                val virtualUid = info.virtual_uid
                PartyProfileDialog.showProfile(dialog.requireContext(), virtualUid, true)
            }

            13 -> {
                val avatarView = target as FrameAvatarView
                val user = arg as PartyFollowUser
                PartyProfileDialog.showProfile(avatarView.context, user.user_info.virtual_uid, true)
            }

            14 -> {
                val adapter = target as PartyBanListAdapter
                val info = arg as UserInfo
                // The click is tracked before the confirmation appears, so it is recorded even if
                // the user cancels; ConfirmListener gets the adapter and the user for the confirm
                // step.
                adapter.trackClick("party_room", null)
                ConfirmDialogFragment.show(
                    adapter.context, "",
                    adapter.context.getString(R.string.message_remove_banned_list_dialog),
                    adapter.context.getString(R.string.cancel),
                    adapter.context.getString(R.string.btn_confirm),
                    true,
                    ConfirmListener(adapter, info),
                )
            }

            15 -> {
                val adapter = target as FindMyOneHomeActivity.RecommendAdapter
                val info = arg as RecommendInfo
                // The second argument is true while say-hi has not been clicked for this
                // recommendation.
                adapter.openUserProfile(info.real_info.user_id, !info.has_clicked_say_hi)
            }

            16 -> {
                val info = target as UserInfo
                val header = arg as PartyRecHeaderView
                val event = GAEvent("click")
                event.put("page_name", "chat_list")
                event.put("page_element", "online_friend")
                event.put("other_user_id", info.user_id)
                event.put("campaign", "im")
                event.send()
                // Pet chat starts only when pet settings exist, pet_selections is non-empty, pets
                // are enabled, both the logged-in user and the clicked user have pet_info, and the
                // header has a partyUserModel. Otherwise the private chat below opens.
                if (AppConfigProvider.petSetting != null) {
                    val petSelections = AppConfigProvider.petSetting!!.pet_selections
                    if (!petSelections.isNullOrEmpty() && AppConfigProvider.petSetting!!.enable_pets &&
                        LoginModel.userInfo.pet_info != null && info.pet_info != null &&
                        header.partyUserModel != null
                    ) {
                        ActivityHolder.topActivity()?.showLoading()
                        header.partyUserModel?.startPetChat(info, "chat_list_online")
                        // Returning here skips the private-conversation route below.
                        return
                    }
                }
                val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                if (activity != null) {
                    // The source is stored on OfoConversationActivity before routing; nothing
                    // opens when there is no top activity.
                    OfoConversationActivity.pendingSource = "chat_list_online"
                    RouteUtils.routeToConversationActivity(
                        activity, Conversation.ConversationType.PRIVATE,
                        info.gened_id, Bundle.EMPTY,
                    )
                }
            }

            else -> {
                // Default for every unlisted kind: passes the fragment, the conversation
                // identifier and the clicked view to GroupProfileFragment.H.
                GroupProfileFragment.H(
                    target as GroupProfileFragment,
                    arg as ConversationIdentifier, view,
                )
            }
        }
    }
}
