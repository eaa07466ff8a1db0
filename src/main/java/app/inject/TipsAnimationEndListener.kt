/*
 * When the tips PAG animation ends, this positions the tag and bubble overlays relative to the
 * tips view height and the screen width. It then starts their content according to the activity's
 * informationType.
 */
package app.inject

import app.ui.binding.GetNewFriend3Binding
import app.util3.PagViewListenerAdapter
import app.base.ext.ScreenUtils as ScreenUtils2
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import org.libpag.PAGView

internal class TipsAnimationEndListener(val activity: GetNewFriendActivity3) :
    PagViewListenerAdapter() {
    override fun onAnimationEnd(view: PAGView) {
        // The margins scale with size. A tipsView 1000 px tall gives bottom margins of 117 and 300
        // px, and a 1080 px wide screen gives left offsets of 252 and 143 px after truncation.
        val marginBottom = (activity.getBinding<GetNewFriend3Binding>().tipsView.height * 0.117).toInt()
        val likeMarginBottom = (activity.getBinding<GetNewFriend3Binding>().tipsView.height * 0.3).toInt()
        val marginLeft = (ScreenUtils2.screenWidth() * 0.234).toInt()
        val likeMarginLeft = (ScreenUtils2.screenWidth() * 0.133).toInt()
        // Type 1 shows the tags, type 2 shows the bubble, and type 3 shows both, with the tags
        // raised to the larger bottom margin. Any other value leaves the views untouched.
        when (activity.informationType) {
            1 -> {
                GetNewFriendActivity3.setBubbleMargins(activity.getBinding<GetNewFriend3Binding>().llTags, marginLeft, marginBottom)
                activity.showOnlineStatus { GetNewFriendActivity3.loadSameTomeTags(activity) }
            }
            2 -> {
                GetNewFriendActivity3.setBubbleMargins(activity.getBinding<GetNewFriend3Binding>().llBubble, likeMarginLeft, marginBottom)
                activity.showOnlineStatus { GetNewFriendActivity3.showBubbleAnimation(activity) }
            }
            3 -> {
                GetNewFriendActivity3.setBubbleMargins(activity.getBinding<GetNewFriend3Binding>().llBubble, likeMarginLeft, marginBottom)
                GetNewFriendActivity3.setBubbleMargins(activity.getBinding<GetNewFriend3Binding>().llTags, marginLeft, likeMarginBottom)
                activity.showOnlineStatus {
                    GetNewFriendActivity3.loadSameTomeTags(activity)
                    GetNewFriendActivity3.showBubbleAnimation(activity)
                }
            }
        }
    }
}
