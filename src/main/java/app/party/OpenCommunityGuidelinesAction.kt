/*
 * Opens the community guidelines page in BasicWebActivity, with the URL read from ConfigCache
 * under a key chosen by the app source.
 */
package app.party

import app.config3.ConfigCache
import com.sylabex.OfoApp
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.party.PartySettingActivity

class OpenCommunityGuidelinesAction(private val activity: PartySettingActivity) : () -> Unit {

    override fun invoke() {
        val url = when {
            // The knok check runs first, so it wins when both source checks are true.
            OfoApp.AppHelper.isKnokSource() -> {
                // This key falls back to an empty string, while the other two keys fall back to
                // built-in guideline URLs.
                ConfigCache.getString("knok_community_guideline_url", "")
            }
            OfoApp.AppHelper.isInSource() -> {
                ConfigCache.getString(
                    "deer_community_guideline_url",
                    "https://h5.partyapp.example/agreements/alt/community_guidelines.html?needTitle=1&#34;"
                )
            }
            else -> {
                ConfigCache.getString(
                    "ofo_community_guideline_url",
                    "https://h5.partyapp.example/agreements/community_guidelines.html?needTitle=1&#34;"
                )
            }
        }
        BasicWebActivity.launch(activity, url)
    }

}
