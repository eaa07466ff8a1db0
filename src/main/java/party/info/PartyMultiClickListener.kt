/*
 * Dispatches clicks for many unrelated screens through one listener. The target object and
 * clickType are fixed at construction, and each branch casts target to the type that branch
 * expects, so a mismatched pair throws ClassCastException on click. Branches open dialogs, track
 * events, post to the default EventBus, switch a pager page or open ranking lists. Values 8 to 11,
 * and any other unmatched value, forward target and the clicked view to static methods on the
 * adapter, component and fragment classes.
 */
package party.info

import app.party.view.PartyRoutes.RankingNavigator
import android.view.View
import analytics.GAEvent
import androidx.core.os.bundleOf
import app.hilt.PartyAdminMembersFragment
import app.hilt2.MemberBadgeDialog
import app.party.PairHolder
import app.party.PartyChatManager
import app.party.envelope.LoverEnvelopeDialog
import app.party.envelope.LoverProposeModel
import app.party.search.SearchResultsFragment
import app.ui.LiteEyeUtils
import app.ui.binding.InputTabsBinding
import sydatix.PartyMatchDialog
import androidx.fragment.app.DialogFragment as VoteDialogFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.message.handler.VoteInfo
import com.sylabex.party.search.PartyHomeSearchActivity
import io.rong.imkit.usermanage.adapter.GroupMembersAdapter
import io.rong.imkit.usermanage.component.HeadComponent
import io.rong.imkit.usermanage.friend.friendlist.FriendListFragment
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment

class PartyMultiClickListener(val target: Any, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_ADMIN -> LiteEyeUtils.showDialogSafely(
                (target as PartyInfoFragment).requireContext(),
                PartyAdminMembersFragment()
            )

            CLICK_SEND_ENVELOPE -> {
                (target as LoverEnvelopeDialog).apply {
                    // A null gift result yields an empty record id instead of skipping the call;
                    // page name and room id fall back to empty strings the same way.
                    val giftId = giftResult?.record_id ?: ""
                    viewModel.setProposeStatus(
                        giftId,
                        "0", pageName ?: "",
                        (PartyChatManager.getInstance().session?.room?.id ?: "")
                    )
                    val event = GAEvent("click")
                    event.setPageName(pageName ?: "")
                    event.setPageElement("confirm")
                    event.setCampaign("party")
                    event.track2()
                    showLoading()
                }
            }

            CLICK_QUIT_MATCH -> {
                (target as PartyMatchDialog).apply {
                    val event = GAEvent("click")
                    event.setPageName("party_list")
                    event.setCampaign("party")
                    event.setPageElement("quit_match")
                    event.track2()
                    dismissAllowingStateLoss()
                }
            }

            CLICK_SHOW_VOTE -> {
                (target as VoteInfo).apply {
                    // Posts a PairHolder with the vote's poll_id and a fixed source tag to the
                    // default EventBus; what happens next depends on the subscribers.
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        PairHolder(poll_id, "public_screen_message")
                    )
                }
            }

            CLICK_MEMBER_SEARCH_BACK -> {
                (target as SearchResultsFragment).run {
                    (this.activity as? PartyHomeSearchActivity)?.let {
                        (it.binding as InputTabsBinding).pager.setCurrentItem(
                            2,
                            false
                        )
                    }
                }
            }

            CLICK_VIEW_MEMBER_BADGE -> {
                // This bare cast smart-casts target to MemberBadgeInfo for the rest of the branch,
                // or throws.
                target as MemberBadgeInfo
                val event = GAEvent("click")
                event.setPageName("homepage")
                event.setPageElement("member_badge")
                event.setCampaign("party")
                event.putString("other_user_id", target.party_info.host.virtual_uid)
                event.putString("party_id", target.party_id)
                event.track2()
                LiteEyeUtils.showDialogSafely(
                    v.context,
                    MemberBadgeDialog().apply {
                        // The whole badge object goes into the dialog's arguments, so bundleOf
                        // must support its type.
                        arguments = bundleOf("badgeInfo" to target)
                    }
                )
            }

            CLICK_LEVEL_RANK -> {
                target as UserInfo
                // Nothing happens without a current party session; otherwise the ranking list
                // opens for that session's room.
                PartyChatManager.getInstance().session?.let {
                    // A user without local_rank_info gets the default list; otherwise its
                    // rank_type and rank are used, falling back to "week" and 1 if either is null.
                    if (target.local_rank_info == null) {
                        RankingNavigator.openRankingListWithDefaults(
                            v.context, it.room.id,
                            source = "public_screen_identification"
                        )
                    } else {
                        RankingNavigator.openRankingList(
                            v.context,
                            it.room.id,
                            target.local_rank_info?.rank_type ?: "week",
                            target.local_rank_info?.rank ?: 1,
                            source = "public_screen_identification"
                        )
                    }
                }
            }

            // VoteDialogFragment is an import alias for DialogFragment, so any DialogFragment
            // target works.
            CLICK_DISMISS -> (target as VoteDialogFragment).dismissAllowingStateLoss()
            8 -> GroupMembersAdapter.h(target as GroupMembersAdapter, v)
            9 -> HeadComponent.c(target as HeadComponent, v)
            10 -> FriendListFragment.E(target as FriendListFragment, v)
            11 -> GroupNameFragment.C(target as GroupNameFragment, v)
            else -> GroupProfileFragment.M(target as GroupProfileFragment, v)
        }
    }

    /**
     * Constants cover only 0 to 7; values 8 to 11 are matched as literals in onClick.
     */
    companion object {

        /**
         * 查看管理员
         */
        const val CLICK_ADMIN: Int = 0

        const val CLICK_SEND_ENVELOPE: Int = 1

        /**
         * 退出快速匹配
         */
        const val CLICK_QUIT_MATCH: Int = 2

        const val CLICK_SHOW_VOTE: Int = 3

        const val CLICK_MEMBER_SEARCH_BACK: Int = 4

        /**
         * 查看派对徽章
         */
        const val CLICK_VIEW_MEMBER_BADGE: Int = 5

        const val CLICK_LEVEL_RANK: Int = 6

        const val CLICK_DISMISS: Int = 7
    }
}
