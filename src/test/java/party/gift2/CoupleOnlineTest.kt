package party.gift2

import app.chat.ui.RongImManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import party.dialog.CpOnlineCardDialog
import testsupport.AppRunner
import testsupport.TestBackend

/** L3: a couple's partner coming online (their IM connects) shows the couple-online card (its own class: the IM stays connected). */
@RunWith(AppRunner::class)
class CoupleOnlineTest {
    @Test
    fun thePartnersComingOnlineShowsTheCard() {
        val couple = RingProposalTest().apply { aRingsLetterAnsweredYesMakesACouple() }.other
        appsteps.AppSteps.settleUntil { RongImManager.isConnected() } // the main screen connects the IM
        couple.post("im/connect", "token", TestBackend.server.store.users.getValue(couple.userId)["rongcloud_token"].toString(), "client", "kojo-phone")
        appsteps.AppSteps.settleUntil { ShadowDialog.getShownDialogs().any { it is CpOnlineCardDialog } }
    }
}
