/*
 * Opens the social-account edit dialog for one account slot and logs a click event naming that
 * slot's platform. The type is read from the shared reference at click time, not at construction,
 * so changes made to it after the listener is created are picked up.
 */
package app.profile2

import android.view.View
import analytics.GAEvent
import androidx.core.os.bundleOf
import app.profile.EditSocialFragment
import kotlin.jvm.internal.Ref

class SocialAccountClickListener(
    private val host: PersonalFragment,
    private val index: Int,
    private val typeRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        EditSocialFragment().apply {
            arguments = bundleOf(Pair("type", typeRef.element), Pair("index", index))
            // Shown in the host's child fragment manager with an empty tag.
            show(this@SocialAccountClickListener.host.childFragmentManager, "")
        }
        val ga = GAEvent("click").apply {
            putString("page_name", "personal")
            putString("page_element", "social_account")
        }
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            ga,
            "type",
            when (index) {
                // Indices 0 to 3 each name a platform; any other index is reported as snapchat,
                // the same as 0.
                0 -> "snapchat"
                1 -> "tiktok"
                2 -> "facebook"
                3 -> "instagram"
                else -> "snapchat"
            },
            "campaign",
            "common"
        )
    }
}
