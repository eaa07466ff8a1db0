/*
 * Clickable span that opens the user terms page in BasicWebActivity, choosing the config key by
 * app source, and draws the link in the primary color.
 */
package app.recharge

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.BasicWebActivity
import app.config3.ConfigCache

internal class UserTermsSpan(private val host: RechargeDialogFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        // The in and default branches fall back to the AppConfigValue defaults, while the Knok
        // branch falls back to an empty string.
        val url =
            if (OfoApp.AppHelper.isInSource()) {
                ConfigCache.getString(
                    "deer_terms_user_url",
                    AppConfigValue.deer_terms_user_url
                )
            } else if (OfoApp.AppHelper.isKnokSource()) {
                ConfigCache.getString("knok_terms_user_url", "")
            } else {
                ConfigCache.getString(
                    "terms_user_url",
                    AppConfigValue.terms_user_url
                )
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
