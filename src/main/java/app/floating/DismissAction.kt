/*
 * Closes a loading dialog and unblocks room animation on the current party session, if there is
 * one. It then releases the session it was given, passing 0.
 */
package app.floating

import app.base.third.LoadingDialogFragment
import app.party.PartyChatManager
import app.party.PartySession

class DismissAction(private val dialog: LoadingDialogFragment, private val s: PartySession):Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        PartyChatManager.getInstance().session?.room?.blockAnimation = false
        PartyChatManager.getInstance().releaseSession(s, 0)
    }
}
