package ui.click

import android.view.View
import certify.CertifyDialog
import com.facebook.login.DeviceAuthDialog
import com.sylabex.ofo.business.chat.OfoConversationFragment as ConversationFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.boost.BoostDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import conversation.ConversationGuideDialog
import party.gift2.GiftDialog.GiftDialogHelper
import notice.NoticeDialog
import social.SocialTipDialog
import tips.TipDialog
import analytics.GAEvent

/**
 * The library-internal kind of the R8 bin [SwitchClickListener] (Facebook device auth dialog, 1) and the
 * app kinds nothing in the tree constructs (3, 8, 10, 12, 17, 18, 27: dialogs nothing shows and a gift
 * count click); split off from it, stays out of the build.
 */
class SwitchClickListenerLibrary(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            1 -> (target as DeviceAuthDialog).E()
            3 -> (target as TipDialog).dismissAllowingStateLoss()
            8 -> (target as ConversationGuideDialog).dismissAllowingStateLoss()
            10 -> {
                val giftCountHelper = target as ConversationFragment
                // The hosting activity must be an OfoConversationActivity, or the cast throws. If
                // it has no userInfo, a UserInfo is built from the fragment's userId.
                val userInfo = (giftCountHelper.activity as OfoConversationActivity).userInfo
                    ?: UserInfo(giftCountHelper.userId)
                GiftDialogHelper.show(giftCountHelper.context, userInfo, 0, 0, false, null, "chat")
            }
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
