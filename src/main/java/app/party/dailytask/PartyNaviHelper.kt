package app.party.dailytask

import android.content.Context
import app.ui.LiteEyeUtils

/** Navigation from the daily task screens to their secondary pages. */
object PartyNaviHelper {
    /** Opens the redemption store's record list (RedemptionRecordDialog) over the current screen. */
    @JvmStatic
    fun naviToStoreRedemptionHistory(context: Context) {
        LiteEyeUtils.showDialogSafely(context, RedemptionRecordDialog())
    }
}
