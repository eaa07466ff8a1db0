package app.party.dailytask

import android.view.View
import app.ui.DialogUtils
import com.sylabex.ofo.business.BasicWebBottomDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import common.bundle.BundleUtils
import party.dialog.PartyMenuFragment
import app.config3.ConfigCache

/**
 * type picks the action: 1 guide web dialog, 2 browser link (the other kinds are in
 * PartyViewClickListenerLibrary).
 */
class PartyViewClickListener(
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                val context = v.context
                // With the key absent the dialog gets an empty url.
                val url = ConfigCache.getString("cp_guide_qa_url", "")
                val dialog = BasicWebBottomDialog()
                dialog.arguments = BundleUtils.bundleOf(
                    "url" to url,
                    "h5_height" to "",
                    "full_screen" to true
                )
                DialogUtils.showDialogSafely(context, dialog)
            }

            2 -> {
                DeepLinkBuilder.buildUri("/browser")
                    .withString(
                        "url",
                        PartyMenuFragment.MenuLinks.getSkyDreamUrl("public_screen_message")
                    ).navigate(null)
            }
        }
    }
}
