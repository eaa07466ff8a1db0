/*
 * Opens one of two member dialogs from the party info screen, depending on clickType.
 * CLICK_TYPE_FOLLOW_TALK shows the admin members dialog. Every other value shows the followers
 * dialog with an empty arguments bundle and logs a click event for party_followers.
 */
package party.info

import android.os.Bundle
import android.view.View
import analytics.GAEvent
import app.hilt.PartyAdminMembersFragment
import app.ui.LiteEyeUtils
import party.dialog.PartyFollowMembersFragment

class PartyFollowersClickListener(val owner: PartyInfoFragment, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_TYPE_FOLLOW_TALK -> {
                // Uses requireContext, which throws if the fragment is not attached; the followers
                // branch passes owner.context instead.
                LiteEyeUtils.showDialogSafely(
                    owner.requireContext(),
                    PartyAdminMembersFragment()
                )
            }

            else -> {
                LiteEyeUtils.showDialogSafely(
                    owner.context,
                    PartyFollowMembersFragment().apply {
                        arguments = Bundle()
                    }
                )
                val event = GAEvent("click")
                event.putString("page_name", "party_room")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "party_followers", "campaign", "party")
            }
        }
    }

    companion object {
        /**
         * @see PartyAdminMembersFragment
         */
        const val CLICK_TYPE_FOLLOW_TALK = 0

        /**
         * @see PartyFollowMembersFragment
         */
        const val CLICK_TYPE_FOLLOWERS = 1
    }
}
