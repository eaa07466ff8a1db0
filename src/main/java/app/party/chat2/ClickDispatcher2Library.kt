package app.party.chat2

import android.view.View
import com.sylabex.app.R
import app.base.third.ConfirmDialogFragment
import io.rong.imkit.usermanage.adapter.GroupMembersAdapter
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import party.music.dialog.MusicListDialog
import app.party.playlist.PlayListFragment
import app.party.search.ClearHistoryConfirmListener
import app.ui.LiteEyeUtils
import party.vote.PartyOptionDialog
import party.vote.PartyVoteEditDialog

/**
 * The library-internal kinds of the R8 bin [ClickDispatcher2] (RongCloud IMKit's own member list,
 * search, profile and member removal clicks, 11 to 14 and else) and the app kinds nothing in the
 * tree constructs (1 play list back to the music page, 3 search history clear, 7 vote option to
 * the vote editor: PartyOptionDialog is written nowhere); split off from it, stays out of the build.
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
            1 -> {
                val fragment = target as PlayListFragment
                // If the fragment is detached or not hosted by MusicListDialog, the click does
                // nothing.
                val parent = fragment.parentFragment as? MusicListDialog
                if (parent != null) {
                    parent.binding.viewPager.setCurrentItem(0, false)
                }
            }
            3 -> {
                val activity = target as PartyHomeSearchActivity
                val string =
                    activity.getString(R.string.party_clear_history)
                val string2 =
                    activity.getString(R.string.party_clear_history_desc)
                val string3 = activity.getString(R.string.cancel)
                val string4 = activity.getString(R.string.confirm)
                // Clearing is handed to the dialog's confirm listener instead of running here.
                val clearHistoryConfirmListener =
                    ClearHistoryConfirmListener(
                        activity
                    )
                ConfirmDialogFragment.DialogHelper.show(
                    activity,
                    string,
                    string2,
                    string3,
                    string4,
                    true,
                    8388611,
                    clearHistoryConfirmListener
                )
            }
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
