/*
 * Confirm listener for a check dialog that always calls the activity's purchaseGift, then stores a
 * per-user no-show flag only when checked.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import app.util3.MmkvStore
import party.dialog.RemoveMembersCheckDialog

class BuyCheckCallback(private val activity: PartyJalsaZoActivity) : RemoveMembersCheckDialog.OnCheckConfirmListener {
    override fun onCheckConfirmed(checked: Boolean) {
        activity.purchaseGift()
        if (checked) {
            MmkvStore.putVirtualUserBoolean("sp_key_no_show_bg_shop_buy_check", true)
        }
    }
}
