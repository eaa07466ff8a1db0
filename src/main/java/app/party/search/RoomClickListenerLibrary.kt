package app.party.search

import analytics.GAEvent
import android.view.View
import app.ui.DialogUtils as DialogHelper
import com.sylabex.party.view.PartyFuncContainerView
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment
import party.music.dialog.MusicPlayFloatWindow
import party.vote.PartyOptionDialog
import party.vote.PartyVoteDialog
import party.vote.PartyVoteTipDialog

/**
 * The library-internal kinds of the R8 bin [RoomClickListener] (RongCloud IMKit's own search and
 * profile clicks, 7 and else) and the app kinds nothing in the tree constructs (2 room toolbar
 * music, 3 vote option to the vote dialog, 5 vote tip close: PartyOptionDialog and
 * PartyVoteTipDialog are written nowhere); split off from it, stays out of the build.
 */
class RoomClickListenerLibrary(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    /**
     * The target is cast without a check to the class that the type expects, so a mismatched pair
     * throws ClassCastException. Types 0 to 7 are listed, and any other value is handled as a
     * MyProfileFragment.
     */
    override fun onClick(view: View) {
        when (type) {
            2 -> {
                val container = target as PartyFuncContainerView
                val event = GAEvent("click")
                event.setPageName("party_room")
                event.setCampaign("party")
                event.setPageElement("music")
                event.setSource("room_toolbar")
                event.track()
                DialogHelper.show(container.context, MusicPlayFloatWindow())
            }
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
