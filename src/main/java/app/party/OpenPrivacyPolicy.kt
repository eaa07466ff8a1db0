/*
 * Opens the privacy policy page in a web activity, choosing the config key by app source.
 */
package app.party

import app.config3.ConfigCache
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.party.PartySettingActivity

class OpenPrivacyPolicy(private val activity: PartySettingActivity) : Function0<Unit> {
    override fun invoke() {
        // The Knok source wins when both source checks hold; only the final branch falls back to a
        // bundled value rather than a fixed or empty string.
        val url = if (OfoApp.isKnokSource()) {
            ConfigCache.getString("knok_privacy_policy_url", "")
        } else if (OfoApp.isInSource()) {
            ConfigCache.getString(
                "deer_privacy_policy_url",
                "https://policy.example/agreements/deer/privacyPolicy.html?needTitle=1&#34;"
            )
        } else {
            ConfigCache.getString("privacy_policy_url", AppConfigValue.privacy_policy_url)
        }
        BasicWebActivity.launch(activity, url)
    }
}
