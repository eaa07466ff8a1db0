/*
 * Opens the user terms page in BasicWebActivity, reading the URL from ConfigCache under a key
 * chosen by app source, with knok checked first.
 */
package app.party

import app.config3.ConfigCache
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.party.PartySettingActivity

class OpenTermsAction(private val activity: PartySettingActivity) : () -> Unit {

    override fun invoke() {
        val url = when {
            OfoApp.AppHelper.isKnokSource() -> {
                // Only the knok key falls back to an empty string. The other keys fall back to
                // constants in AppConfigValue.
                ConfigCache.getString("knok_terms_user_url", "")
            }
            OfoApp.AppHelper.isInSource() -> {
                ConfigCache.getString("deer_terms_user_url", AppConfigValue.deer_terms_user_url)
            }
            else -> {
                ConfigCache.getString("terms_user_url", AppConfigValue.terms_user_url)
            }
        }
        BasicWebActivity.launch(activity, url)
    }

}
