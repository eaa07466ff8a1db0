/*
 * Hands a visitor page to the host's list. The footer is shown only when no more pages remain and
 * the adapter already holds more than six items; with a null adapter or data, the footer stays
 * hidden.
 */
package friendrequest

import android.view.View
import com.sylabex.bill.VisitorListResultNewBean

internal class VisitorListResultHandler(private val host: VisitorFragment) : (VisitorListResultNewBean) -> Unit {
    override fun invoke(listResult: VisitorListResultNewBean) {
        host.binding.listView.setDataList(listResult.visit_list, listResult.loadMore, listResult.has_more)
        if (listResult.has_more) {
            host.footerBinding!!.footerLl.visibility = View.GONE
        } else {
            val isInvisible = host.adapter?.data?.let { it.size > 6 } ?: false
            host.footerBinding!!.footerLl.visibility = if (isInvisible) View.VISIBLE else View.GONE
        }
    }
}
