/*
 * Passes the purchase-check dialog's answer to the avatar activity: both answers are tracked, and
 * confirming also buys the manga avatar.
 */
package com.sylabex.party.avatar

import app.util3.MmkvStore

class AvatarPurchaseCallback(val activity: AvatarFactoryActivity) : AvatarPurchaseCheckDialog.PurchaseCheckListener {

    override fun onConfirm(dontShowAgain: Boolean) {
        AvatarFactoryActivity.trackPurchaseResult(activity, true)
        if (dontShowAgain) {
            // Written only when the user asks not to be shown the check again.
            MmkvStore.putBoolean("show_buy_ai_avatar_check", false)
        }
        activity.buyMangaAvatar()
    }

    override fun onCancel() {
        AvatarFactoryActivity.trackPurchaseResult(activity, false)
    }
}
