/*
 * One click listener serves three unrelated actions: it switches on type and casts its three
 * untyped arguments differently in each branch. Type 0 logs a pv event, opens the banner URL in a
 * web dialog and refreshes that position when the dialog is dismissed. Type 1 marks the tapped
 * filter view as selected in a fragment and enables the age text while any view is selected. Any
 * other type sends a hi to a recommended user from the home activity, or shows a tip when the
 * user's own card is not shown.
 */
package packet.banner

import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.ui2.playPagFileDefault
import com.sylabex.ofo.business.BasicWebDialog
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.PagAnimationAdapter
import com.sylabex.party.findmyone.RecommendInfo
import analytics.GAEvent
import app.hilt.base.SayHiBlock
import app.hilt.base.SayHiResultBlock
import app.profile.PreferFilterFragment
import app.ui.binding.ProfileLevelBinding
import common.bundle.BundleUtils

/**
 * Callers must pass argument types that match type, or the casts in onClick throw;
 * BannerBindAction passes the banner, the position string, a context and 0.
 */
class BannerClickHandler(val target: Any, val source: Any, val extra: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val bannerItem = target as PartyActivitiesBanner
                val position = source as String
                val context = extra as Context?
                if (bannerItem.url.isNotEmpty()) {
                    GAEvent("pv").apply {
                        page_name = bannerItem.name
                        putString("package_id", bannerItem.package_id)
                        campaign = "party"
                        putString("source", position)
                    }.send()
                    val webDialog = BasicWebDialog().apply {
                        arguments = BundleUtils.bundleOf("url" to bannerItem.url)
                        type = 10
                    }
                    webDialog.showOrQueue(context!!)
                    // On dismiss, RefreshBannerAction forces a refetch of this position so the
                    // entry view can update.
                    webDialog.onDismissCallback = RefreshBannerAction(position)
                }
            }

            1 -> {
                val targetFragment = target as PreferFilterFragment
                val boldTF = source as Typeface
                val normalTF = extra as Typeface
                GAEvent("click").apply {
                    putString("page_name", targetFragment.pageName)
                    putString("page_element", "prefer")
                    putString("type", "gender")
                    putString("campaign", "common")
                }.send()
                targetFragment.siftViews.forEach { view ->
                    view.isSelected = view == v
                    if (view.isSelected) {
                        view.typeface = boldTF
                    } else {
                        view.typeface = normalTF
                    }
                }
                // The age text is enabled only when the clicked view v is one of the siftViews,
                // because no other view stays selected.
                targetFragment.binding.ageValueText.isEnabled = targetFragment.siftViews.any { it.isSelected }
            }

            else -> {
                val targetActivity = target as FindMyOneHomeActivity
                val item = source as RecommendInfo
                val itemBinding = extra as ProfileLevelBinding
                val selfCardInfo = targetActivity.selfCardInfo
                // A null selfCardInfo counts as not shown and takes the tip branch.
                if (selfCardInfo?.is_show() == true) {
                    GAEvent("click").apply {
                        page_name = "find_my_one"
                        page_element = "photo_card_hi"
                        campaign = "party"
                    }.send()
                    val viewModel = targetActivity.getHomeViewModel()
                    val userId = item.real_info.user_id
                    // SayHiBlock runs in the view model, and its result goes to SayHiResultBlock;
                    // both are keyed by the same user id.
                    viewModel.launchWithResult({ SayHiBlock(viewModel, userId)() }, SayHiResultBlock(viewModel, userId), null)
                    // The static hand icon is replaced with the PAG animation played from
                    // hand_bmp.pag.
                    itemBinding.ivHiHand.visibility = View.GONE
                    itemBinding.pagHand.visibility = View.VISIBLE
                    itemBinding.pagHand.addListener(PagAnimationAdapter())
                    itemBinding.pagHand.playPagFileDefault("hand_bmp.pag", 1)
                } else {
                    val context = v.context
                    targetActivity.showPostCardTip(context)
                }
            }
        }
    }
}
