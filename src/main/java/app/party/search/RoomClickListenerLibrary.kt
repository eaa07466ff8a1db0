package app.party.search

import android.view.View
import app.ui.DialogUtils as DialogHelper
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment
import party.vote.PartyOptionDialog
import party.vote.PartyVoteDialog
import party.vote.PartyVoteTipDialog

/**
 * The kinds of the R8 bin [RoomClickListener] that stay out of the build: 7 and else are RongCloud
 * IMKit's own search and profile clicks (the kit's obfuscated static members); 3 and 5 act on
 * PartyOptionDialog and PartyVoteTipDialog, classes that stand nowhere in the tree.
 */
class RoomClickListenerLibrary(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    /**
     * The target is cast without a check to the class that the type expects, so a mismatched pair
     * throws ClassCastException. Types 0 to 7 are listed, and any other value is handled as a
     * MyProfileFragment.
     */
    override fun onClick(view: View) {
        when (type) {
            3 -> {
                val dialog = target as PartyOptionDialog
                DialogHelper.show(view.context, PartyVoteDialog())
                // Dismissing with state loss allowed means this does not throw if the activity
                // state has already been saved.
                dialog.dismissAllowingStateLoss()
            }
            5 -> {
                val dialog = target as PartyVoteTipDialog
                dialog.dismissAllowingStateLoss()
            }
            7 -> SearchComponent.handleClick(target as SearchComponent, view)
            else -> MyProfileFragment.handleClick(target as MyProfileFragment, view)
        }
    }
}
