/*
 * Handles two home card buttons, chosen by action. Action 0 reads the card at the fragment's
 * current position, logs a super like click and checks canSendSuperLike with the avatar. It then
 * either opens SuperLikeConfirmDialog on the current BaseActivity or sends the super like at once
 * through the view model. Any other action reloads the cards; action 1 is used this way by the
 * retry view in ListResultHandler.
 */
package app.home

import android.view.View
import analytics.GAEvent
import anim.ViewAnimator
import app.superlike.SuperLikeConfirmDialog
import app.ui2.showFragment
import app.util3.MmkvStore
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ActivityHolder
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Action 0 sends a super like to the current card, asking for confirmation first if enabled;
 * any other action reloads the cards.
 */
internal class SuperLikeClickListener(
    private val homeFragment: HomeFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ViewAnimator.animateClick(v)
                try {
                    val position = homeFragment.currentPosition
                    // A position of -1, or one past the end of the data such as after the list was
                    // replaced, skips the click without error. Items that are not UserInfo are
                    // skipped too.
                    if (position >= 0 && position < homeFragment.adapter.data.size) {
                        val data = homeFragment.adapter.data[position]
                        if (data is UserInfo) {
                            GAEvent("click").apply {
                                pageName = "home"
                                putString("other_user_id", data.user_id)
                                pageElement = "super_like"
                                campaign = "social"
                                track2()
                            }
                            if (homeFragment.canSendSuperLike(data.avatar)) {
                                val viewPager2: ViewPager2? = HomeFragment.findPager(homeFragment.currentCardView)
                                // Falls back to photo 0 when no pager is found for the current
                                // card view.
                                val currentItem = viewPager2?.currentItem ?: 0
                                val superLikeType = data.photos.size
                                // The confirmation dialog is on by default. Only a stored false
                                // sends the super like directly, with SLIDE_SUPER_LIKE as the
                                // source.
                                if (MmkvStore.getUserBoolean("show_super_like_confirm_dialog", true)) {
                                    val source = SuperLikeSource.SEND_CONFIRMATION
                                    val activity: BaseActivity? = ActivityHolder.getCurrentBaseActivity()
                                    // When there is no current BaseActivity, the super like is
                                    // neither confirmed nor sent.
                                    if (activity != null) {
                                        val dialog = SuperLikeConfirmDialog()
                                        dialog.userInfo = data
                                        dialog.currentItem = currentItem
                                        dialog.photoCount = superLikeType
                                        dialog.source = source
                                        dialog.mode = 0
                                        showFragment(activity, dialog)
                                    }
                                } else {
                                    homeFragment.viewModel.sendSuperLike(
                                        data, currentItem, superLikeType,
                                        SuperLikeSource.SLIDE_SUPER_LIKE, false
                                    )
                                }
                            }
                        }
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                homeFragment.loadCards(false)
                return
            }
        }
    }
}
