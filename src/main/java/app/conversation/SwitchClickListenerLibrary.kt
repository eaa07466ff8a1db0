package app.conversation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.base.third.ConfirmDialogFragment.DialogHelper
import app.findmyone.SayHiCallback
import app.findmyone.SayHiRequest
import app.hilt.base.ExitConfirmListener
import app.partylist.HoldPartyFragment
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import app.util.PagUtils
import app.dispatch2.ToastUtils as Toaster
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.SelfCardDialog
import com.sylabex.party.findmyone.SelfCardInfo
import com.sylabex.party.search.PartyHomeSearchActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * Kinds split off [SwitchClickListener]; this file stays out of the build.
 * Library kind: 18 (the youth Banner adapter's own item click, BannerAdapter internals).
 * Unreached app kinds (no file constructs them; target class or member stands nowhere): 7 (UserInformationActivity say-hi: SayHiRequest,
 * profileCard), 11 (HoldPartyFragment), 13 (SelfCardDialog), 16 (PartyHomeSearchActivity btnSearch).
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
            11 -> {
                val adapter = owner as HoldPartyFragment.HoldPartyAdapter
                val userInfo = item as UserInfo
                // The route takes virtual_uid, not user_id.
                val id = userInfo.virtual_uid
                val request = DeepLinkBuilder.buildUri("/party/user").withString("id", id)
                request.navigate(null)
            }
            16 -> {
                val activity = owner as PartyHomeSearchActivity
                val keyword = item as String
                activity.binding.etSearch.setText(keyword)
                // The keyword is set before the click so the search runs with it.
                activity.binding.btnSearch.performClick()
                // The cursor moves to the end after the search, ready for more typing.
                activity.binding.etSearch.setSelection(activity.binding.etSearch.getText().length)
            }
            18 -> {
                val adapter = owner as BannerAdapter<*, *>
                val helper = item as RecyclerView.ViewHolder
                BannerAdapter.i(adapter, helper, view)
            }
        }
    }
}
