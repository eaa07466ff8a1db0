package app.floating

import app.base.third.LoadingDialogFragment
import app.party.PartyManager
import app.party.PartySession

class DismissAction(private val dialog: LoadingDialogFragment, private val s: PartySession):Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // Skipped when there is no session or room; runs before s is released.
        PartyManager.getInstance().session?.room?.blockAnimation = false
        PartyManager.getInstance().releaseSession(s, 0)
    }
}
