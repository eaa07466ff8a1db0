/*
 * Stores new account info in PaymentManager, saves it as JSON under sp_account_info, then passes
 * its diamond count to every registered listener.
 */
package com.sylabex.bill

import app.util3.JsonUtils
import app.util3.MmkvStore

object AccountInfoHandler : (AccountInfo) -> Unit {
    override fun invoke(info: AccountInfo) {
        PaymentManager.accountInfo = info
        if (info == null) {
            MmkvStore.remove("sp_account_info")
        } else {
            MmkvStore.putString("sp_account_info", JsonUtils.toJson(info))
        }
        for (listener in PaymentManager.listeners) {
            listener.onUpdate(info.diamonds)
        }
    }
}
