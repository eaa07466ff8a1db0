package app.conversation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.findmyone.SayHiCallback
import app.findmyone.SayHiRequest
import app.util.PagUtils
import app.dispatch2.ToastUtils as Toaster
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * The kinds of the R8 bin [SwitchClickListener] that stay out of the build: 18 is the youth
 * Banner adapter's own item click (the banner library's internal BannerAdapter.i); 7 is a say-hi on
 * another version of UserInformationActivity (binding.profileCard with ivSayHiFive and pagHand,
 * SayHiRequest and SayHiCallback stand nowhere; the tree's activity says hi through its action bar).
 */
class SwitchClickListenerLibrary(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val owner = first
        val item = second
        when (kind) {
            7 -> {
                val activity = owner as UserInformationActivity
                val userInfo = item as UserInfo
                // Without canSayHi no request is sent. Only the toast appears.
                if (activity.canSayHi) {
                    val viewModel = activity.followViewModel
                    val userId = userInfo.user_id
                    // The same userId goes to both the request and its callback, so the result is
                    // tied to this profile.
                    viewModel.launchRequest(SayHiRequest(viewModel, userId, null), SayHiCallback(viewModel, userId), null)
                    val gaEvent = GAEvent("click")
                    gaEvent.setPageName("find_my_one")
                    gaEvent.setPageElement("photo_card_hi")
                    gaEvent.setCampaign("party")
                    gaEvent.track()
                    // 8 and 0 are View.GONE and View.VISIBLE. The static hand is hidden and the
                    // animated one shown in its place.
                    activity.binding.profileCard.ivSayHiFive.setVisibility(8)
                    activity.binding.profileCard.pagHand.setVisibility(0)
                    // The listener is added before playback starts, so it receives the animation's
                    // events.
                    activity.binding.profileCard.pagHand.addListener(UserInformationActivity.AnimationListener())
                    PagUtils.playAsset(
                        activity.binding.profileCard.pagHand,
                        "hand_bmp.pag",
                        1,
                        4
                    )
                    // Reset after a successful say-hi only. The else branch leaves the flag
                    // unchanged.
                    activity.superLikeBubbleShown = false
                } else {
                    Toaster.show(activity.getString(R.string.you_need_to_post_a_photo_of_yourself), 0, 7)
                }
            }
            18 -> {
                val adapter = owner as BannerAdapter<*, *>
                val helper = item as RecyclerView.ViewHolder
                BannerAdapter.i(adapter, helper, view)
            }
        }
    }
}
