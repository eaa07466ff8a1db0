package ui.click

import android.view.View
import certify.CertifyDialog
import com.facebook.login.DeviceAuthDialog
import com.sylabex.ofo.business.home.boost.BoostDialog
import conversation.ConversationGuideDialog
import notice.NoticeDialog
import social.SocialTipDialog
import tips.TipDialog
import analytics.GAEvent

/**
 * The kinds of the R8 bin [SwitchClickListener] that stay out of the build: 1 is the Facebook SDK's
 * device auth dialog (its obfuscated member E); 3, 8, 12, 17, 18 and 27 close dialogs that stand
 * nowhere in the tree (TipDialog, ConversationGuideDialog, NoticeDialog, CertifyDialog, BoostDialog,
 * SocialTipDialog).
 */
class SwitchClickListenerLibrary(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            1 -> (target as DeviceAuthDialog).E()
            3 -> (target as TipDialog).dismissAllowingStateLoss()
            8 -> (target as ConversationGuideDialog).dismissAllowingStateLoss()
            12 -> (target as NoticeDialog).dismissAllowingStateLoss()
            // Forwards the same view to the wrapped listener.
            17 -> {
                (target as CertifyDialog).run {
                    dismissAllowingStateLoss()
                    GAEvent("click").apply {
                        setPageName("certify")
                        setPageElement("certify_popup")
                        setCampaign("picture")
                        setSource(this@run.source)
                    }.track2()
                }
            }
            18 -> {
                (target as BoostDialog).run {
                    trackClick("maber_later")
                    dismissAllowingStateLoss()
                }
            }
            27 -> (target as SocialTipDialog).dismissAllowingStateLoss()
        }
    }
}
