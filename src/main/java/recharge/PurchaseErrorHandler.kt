package recharge

import app.util3.LogHelper

/** Logs a failed coupon use before a purchase; the purchase itself goes on. */
class PurchaseErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        LogHelper.log(6, "PurchaseErrorHandler", e.toString())
    }

    companion object {
        @JvmField
        val instance = PurchaseErrorHandler()
    }
}
