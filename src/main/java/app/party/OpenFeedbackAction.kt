/*
 * Opens FeedbackActivity with a feedback URL read from ConfigCache, choosing the key by app source
 * in the same order: knok first, then the in-source check, then the default key.
 */
package app.party

import android.content.Intent
import com.sylabex.OfoApp
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.party.PartySettingActivity
import app.config3.ConfigCache

class OpenFeedbackAction(private val activity: PartySettingActivity) : () -> Unit {

    override fun invoke() {
        val url = when {
            OfoApp.AppHelper.isKnokSource() -> {
                // Each of the three keys falls back to an empty string when the cache has no
                // value.
                ConfigCache.getString("knok_feedback_url", "")
            }
            OfoApp.AppHelper.isInSource() -> {
                ConfigCache.getString("deer_feedback_url", "")
            }
            else -> {
                ConfigCache.getString("feedback_url", "")
            }
        }
        val intent = Intent(activity, FeedbackActivity::class.java)
        // FeedbackActivity receives the URL through the "url" extra.
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

}
