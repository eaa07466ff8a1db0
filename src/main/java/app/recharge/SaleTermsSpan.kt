/*
 * Clickable span that opens the sale terms page in BasicWebActivity, choosing the config key by
 * app source, and draws the link in the primary color.
 */
package app.recharge

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.BasicWebActivity
import app.config3.ConfigCache

internal class SaleTermsSpan(private val host: RechargeDialogFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        val url: String?
        if ((OfoApp.AppHelper.appContext.getString(R.string.app_source)) == "in") {
            // Each branch falls back to an empty string when the key is missing from ConfigCache.
            url = ConfigCache.getString("deer_terms_sale_url", "")
        } else if (OfoApp.AppHelper.isKnokSource()) {
            url = ConfigCache.getString("knok_terms_sale_url", "")
        } else {
            url = ConfigCache.getString("terms_sale_url", "")
        }
        BasicWebActivity.launch(host.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The !! throws if the host fragment has no context, so the span must only be drawn while
        // the fragment is attached.
        ds.color = host.context!!.resources.getColor(R.color.colorPrimary)
    }
}
