package com.sylabex.party.avatar

import app.util3.MmkvStore

class AvatarPurchaseCallback(val activity: AvatarFactoryActivity) : AvatarPurchaseCheckDialog.PurchaseCheckListener {

    /**
     * Report the close as confirmed, store the opt-out when the box is checked, then continue the
     * purchase.
     */
    override fun onConfirm(dontShowAgain: Boolean) {
        AvatarFactoryActivity.onPurchaseCheckClosed(activity, true)
        if (dontShowAgain) {
            MmkvStore.putBoolean("show_buy_ai_avatar_check", false)
        }
        activity.continuePurchase()
    }

    override fun onCancel() {
        AvatarFactoryActivity.onPurchaseCheckClosed(activity, false)
    }
}
