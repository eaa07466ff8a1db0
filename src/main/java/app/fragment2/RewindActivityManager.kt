package app.fragment2

import analytics.GAEvent
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PayMethodDialog

/** The buy button of the rewind purchase dialog. */
object RewindActivityManager {
    /**
     * Starts paying for the selected product while the dialog still has a context; the click is
     * logged either way.
     */
    fun dispatchBuyClicked(dialog: BuyRewindDialog, product: DiamondProduct, pageName: String) {
        dialog.context?.let { PayMethodDialog.startPay(it, product) }
        GAEvent("click").apply {
            putString("page_name", pageName)
            putString("page_element", "buy_back_times")
            putString("type", "${product.skuDetails?.price}_${product.times}")
            putString("campaign", "social")
        }.track()
    }
}
