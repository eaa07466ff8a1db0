/*
 * Success callback for the purchase history report that logs how many reports were sent and their
 * product ids under the PaymentManager tag.
 */
package app.recharge

import android.text.TextUtils
import app.util3.write
import com.sylabex.bill.ReportHistoryBean

internal class ReportPurchaseLogger(reports: LinkedHashMap<String, ReportHistoryBean>) :
    Function1<Any, Unit> {
    private val reports: Map<String, ReportHistoryBean> = reports

    override fun invoke(it: Any) {
        // Mapping the entries gives a list whose text form is bracketed: two reports for products
        // a and b give "reportGooglePurchaseHistory success, 2, [a, b]".
        val message = ("reportGooglePurchaseHistory success, ") +
                reports.size + ", " + reports.map {
            (_, value): Map.Entry<String, ReportHistoryBean> ->
            value.productId
        }
        val obj = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            obj.append(message)
        }
        val text = obj.toString()
        if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(text)) {
            write(2, "PaymentManager", text)
        }
    }
}
