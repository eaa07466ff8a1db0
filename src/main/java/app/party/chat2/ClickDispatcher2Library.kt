package app.party.chat2

import android.view.View
import io.rong.imkit.usermanage.adapter.GroupMembersAdapter
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import app.ui.LiteEyeUtils
import party.vote.PartyOptionDialog
import party.vote.PartyVoteEditDialog

/**
 * The kinds of the R8 bin [ClickDispatcher2] that stay out of the build: 11 to 14 and else are
 * RongCloud IMKit's own member list, search, profile and member removal clicks (they call the
 * kit's obfuscated static members, which the served kit's public API lacks); 7 opens the vote
 * editor from PartyOptionDialog, a class that stands nowhere in the tree.
 */
class ClickDispatcher2Library(
    val target: Any,
    val type: Int
) :
    android.view.View.OnClickListener {
    /**
     * Each branch casts target to the type its number expects, so a mismatched type/target pair
     * throws ClassCastException. Any type outside 0..14 falls to the else branch and is treated as
     * a RemoveGroupMembersFragment.
     */
    override fun onClick(view: View) {
        when (type) {
            7 -> {
                val optionDialog = target as PartyOptionDialog
                // The edit dialog is shown before this one closes. dismissAllowingStateLoss does
                // not throw if state was already saved.
                LiteEyeUtils.showDialogSafely(view.getContext(), PartyVoteEditDialog())
                optionDialog.dismissAllowingStateLoss()
            }
            11 -> {
                // Branches 11 to 14 and else hand the clicked view to a static handler on the
                // target's own class.
                GroupMembersAdapter.i(target as GroupMembersAdapter, view)
            }

            12 -> {
                SearchComponent.a(target as SearchComponent, view)
            }

            13 -> {
                UserProfileFragment.C(target as UserProfileFragment, view)
            }

            14 -> {
                GroupMemberListFragment.B(target as GroupMemberListFragment, view)
            }

            else -> {
                RemoveGroupMembersFragment.B(target as RemoveGroupMembersFragment, view)
            }
        }
    }
}
