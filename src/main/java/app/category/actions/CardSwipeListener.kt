/*
 * Drives the home card stack's UI and side effects from swipe callbacks. It keeps the like and
 * dislike buttons, the optional slide indicators and the accost icons in step with the top card,
 * and turns each finished swipe into a follow, decline or view record plus an analytics event.
 * onCardAppeared stores the position that onCardSwiped later reads, resets the buttons, triggers
 * paging and schedules a delayed accost hint, which onCardDisappeared cancels. onCardDragging
 * restyles the buttons as the drag ratio changes, and resetButtons undoes that. Flags on the
 * fragment are read and reset during a swipe, and every early exit from onCardSwiped calls
 * invokeCallbackIfPending.
 */
package app.category.actions

import analytics.GAEvent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.home.AccostBubbleRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import animation.Evaluators
import app.config3.AsrConfig
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.fragment3.OfoRightSwipeCountLessDialog
import databinding.FragmentCategoryFilterBinding as HomeCardBinding
import app.ui2.loadGifResource
import app.ui2.showFragment
import app.util3.write
import cardstack.CardStackListener
import cardstack.SwipeDirection
import com.sylabex.app.R
import com.sylabex.ActivityHolder.getCurrentBaseActivity
import ui.request.CardStackAdapter
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ui.cardstackview.CardStackView
import im.model.UserInfoPage
import im.model.UserInfoUrl
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.RongIMClient

class CardSwipeListener(
    val fragment: CategoryFilterFragment,
    val cardStack: CardStackView
) : CardStackListener {
    /**
     * Index of the card last reported by onCardAppeared. onCardSwiped and scrollBackToPrevious
     * treat it as the index of the card being swiped, so it must be set before the swipe callback
     * arrives.
     */
    var position: Int = 0
    /**
     * resetButtons makes these views visible again only when restoreHidden is true, and it empties
     * the list on every call.
     */
    val hiddenViews = ArrayList<View>()

    /**
     * Writes only when both the message and the fragment's logTag are non-empty, so an empty
     * message or tag is dropped silently.
     */
    private fun log(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        val tag = fragment.logTag
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            write(2, tag, text)
        }
    }

    /**
     * Returns both action buttons (headerLayout with imageView, and secondLayout with sixthIcon)
     * to their default backgrounds, with no tint, full alpha and unit scale. This undoes what
     * onCardDragging set. The slide indicators are hidden only when home_flash is on.
     */
    fun resetButtons(restoreHidden: Boolean) {
        val binding = fragment.getBinding() as HomeCardBinding
        binding.headerLayout.setBackgroundResource(R.drawable.ofo_action_check_new)
        binding.imageView.imageTintList = null
        binding.headerLayout.background.setTintList(null)
        binding.headerLayout.alpha = 1.0f
        binding.headerLayout.scaleX = 1.0f
        binding.headerLayout.scaleY = 1.0f
        binding.imageView.scaleX = 1.0f
        binding.imageView.scaleY = 1.0f

        binding.sixthIcon.imageTintList = null
        binding.secondLayout.background.setTintList(null)
        binding.secondLayout.alpha = 1.0f
        binding.secondLayout.scaleY = 1.0f
        binding.secondLayout.scaleX = 1.0f
        binding.sixthIcon.scaleY = 1.0f
        binding.sixthIcon.scaleX = 1.0f
        binding.secondLayout.setBackgroundResource(R.drawable.ofo_action_delete_new)
        if (AsrConfig.getBoolean("home_flash", false)) {
            fragment.rootView?.findViewById<View>(R.id.iv_left_slide)?.visibility = View.GONE
            fragment.rootView?.findViewById<View>(R.id.iv_right_slide)?.visibility = View.GONE
        }
        if (restoreHidden && hiddenViews.isNotEmpty()) {
            hiddenViews.forEach { it.visibility = View.VISIBLE }
        }
        // The list is cleared even when nothing was restored, so a later rewind cannot re-show
        // views from an earlier card.
        hiddenViews.clear()
    }

    override fun onCardRewound() {
        resetButtons(restoreHidden = true)
    }

    override fun onCardAppeared(position: Int, view: View?) {
        fragment.currentPosition = position
        fragment.rootView = view
        val binding = fragment.getBinding() as HomeCardBinding
        // The backup button is hidden on the first card because there is no earlier card to go
        // back to.
        binding.backup.visibility = if (position == 0) View.GONE else View.VISIBLE
        this.position = position

        log("onCardAppeared:$position")

        resetButtons(restoreHidden = false)  // 每次出现新卡片时重置按钮状态和透明度

        val data = fragment.adapter.data[position]
        // 当滑到倒数第10个时开始请求
        if (position > fragment.adapter.itemCount - 10) {
            fragment.loadData(true)
        }
        // Entries that are not UserInfo skip the button update, the accost icons and the photo
        // event.
        if (data !is UserInfo) {
            return
        }

        fragment.updateActionButtons()

        // 根据 direct_messages_new 配置控制 accost1/accost2 的显示
        val directMessagesNew = AsrConfig.getInt("direct_messages_new", 0)
        // An accost icon shows only when direct_messages_new is 1 or 2, one home_button slot names
        // direct_messages_new, and the user has is_accost_version. If both slots match, accost1 is
        // chosen.
        if ((directMessagesNew == 1 || directMessagesNew == 2)
            && (AsrConfig.getString("home_button_1", "") == "direct_messages_new"
                    || AsrConfig.getString("home_button_2", "") == "direct_messages_new")
            && data.is_accost_version
        ) {
            if (AsrConfig.getString("home_button_1", "") == "direct_messages_new") {
                binding.accost1.visibility = View.VISIBLE
                binding.accost1.loadGifResource(R.mipmap.home_accost_icon, 0)
            } else if (AsrConfig.getString("home_button_2", "") == "direct_messages_new") {
                binding.accost2.visibility = View.VISIBLE
                binding.accost2.loadGifResource(R.mipmap.home_accost_icon, 0)
            }
        } else {
            binding.accost1.visibility = View.GONE
            binding.accost2.visibility = View.GONE
        }

        // 发布当前卡片正在展示的照片
        try {
            // Depends on the card layout: the root's first child is a ConstraintLayout whose first
            // child is the photo ViewPager2. A failed cast or an out-of-range photo index is
            // swallowed, and then no UserInfoPage is posted.
            val container = view as ConstraintLayout
            val headerLayout = container.getChildAt(0) as ConstraintLayout
            val viewPagerPhotos = headerLayout.getChildAt(0) as ViewPager2
            val currentPhotoIndex = viewPagerPhotos.currentItem
            EventBus.getDefault().post(UserInfoPage(data, data.photos[currentPhotoIndex]))
        } catch (e: Exception) {
        }

        // 3 秒后在可见的 accost 按钮上执行提示
        if (binding.accost1.visibility == View.VISIBLE || binding.accost2.visibility == View.VISIBLE) {
            // The hint targets accost1 when it is visible, otherwise accost2. It is stored in
            // fragment.pendingRunnable so that onCardDisappeared can cancel it if the card leaves
            // within the 3000 ms delay.
            val targetIcon = if (binding.accost1.visibility == View.VISIBLE) binding.accost1 else binding.accost2
            val runnable = AccostBubbleRunnable(targetIcon, 25)
            fragment.pendingRunnable = runnable
            ThreadUtils.runOnMainThreadDelayed(3000L, runnable)
        }
    }

    override fun onCardDisappeared(position: Int, view: View?) {
        log("onCardDisappeared:$position")

        // 取消待执行的 accost 提示
        fragment.pendingRunnable?.let { ThreadUtils.cancelMainThread(it) }

        try {
            // 尝试访问，如果崩溃则会被外面的 try 捕获
            val data = fragment.adapter.data[position]
            // When the last loaded card leaves and the fragment reports no more data, the
            // fragment's callbackPending flag is set.
            if (position == fragment.adapter.data.size - 1 && !fragment.hasMoreData) {
                fragment.callbackPending = true
            }
            if (data is UserInfo){
                if (AsrConfig.getBoolean("home_flash", false)) {
                    view?.findViewById<View>(R.id.iv_left_slide)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.iv_right_slide)?.visibility = View.GONE
                }
                val container = view as ConstraintLayout
                val headerLayout = container.getChildAt(0) as ConstraintLayout
                val viewPagerPhotos = headerLayout.getChildAt(0) as ViewPager2
                val currentPhotoIndex = viewPagerPhotos.currentItem
                // Mirrors the UserInfoPage post in onCardAppeared, but posts UserInfoUrl with the
                // photo that was on screen when the card left.
                EventBus.getDefault().post(UserInfoUrl(data, data.photos[currentPhotoIndex]))
            }
        } catch (e: Exception) {
        }
    }

    // 回退到上一张卡片
    private fun scrollBackToPrevious() {
        // Steps back one card. For example, position 5 goes to 4, while positions 0 and 1 both go
        // to 0, which also hides the backup button as onCardAppeared does.
        val previousPosition = if (position > 1) position - 1 else 0
        if (previousPosition == 0) {
            (fragment.getBinding() as HomeCardBinding).backup.visibility = View.GONE
        }
        cardStack.scrollToPosition(previousPosition)
    }

    /**
     * A Right drag highlights headerLayout and tints imageView with a color evaluated from the
     * ratio. Any other direction does the same for secondLayout and sixthIcon and clears the check
     * button's tint.
     */
    override fun onCardDragging(direction: SwipeDirection, ratio: Float) {
        val binding = fragment.getBinding() as HomeCardBinding
        if (direction == SwipeDirection.Right) {
            binding.sixthIcon.imageTintList = null
            binding.secondLayout.setBackgroundResource(R.drawable.ofo_action_check_new)
            binding.headerLayout.setBackgroundResource(R.drawable.ofo_action_check_selected)

            val newColor = Evaluators.evaluate(ratio, -1, -1)
            binding.imageView.imageTintList = ColorStateList.valueOf(newColor.toInt())
        } else {
            binding.headerLayout.setBackgroundResource(R.drawable.ofo_action_check_new)
            binding.imageView.imageTintList = null

            binding.secondLayout.setBackgroundResource(R.drawable.ofo_action_delete_selected)
            val newColor = Evaluators.evaluate(ratio, -1, -1)
            binding.sixthIcon.imageTintList = ColorStateList.valueOf(newColor.toInt())
        }
        if (AsrConfig.getBoolean("home_flash", false)) {
            // 为左右指示图标设置默认样式图片（作为 fallback）
            val leftIcon = fragment.rootView?.findViewById<ImageView>(R.id.iv_left_slide)
            val rightIcon = fragment.rootView?.findViewById<ImageView>(R.id.iv_right_slide)

            // Default images are set only when the indicator has no drawable yet, so an image
            // already present is kept.
            if (leftIcon?.drawable == null) {
                leftIcon?.setImageResource(R.mipmap.home_left_slide)
            }
            if (rightIcon?.drawable == null) {
                rightIcon?.setImageResource(R.mipmap.home_right_slide)
            }

            // 根据拖拽方向区分高亮的按钮和需要复原的按钮
            val activeButton: View
            val activeIcon: View
            val inactiveButton: View
            val inactiveIcon: View
            val slideIcon: ImageView?
            if (direction == SwipeDirection.Right) {
                rightIcon?.visibility = View.VISIBLE
                leftIcon?.visibility = View.GONE
                activeButton = binding.headerLayout
                activeIcon = binding.imageView
                inactiveButton = binding.secondLayout
                inactiveIcon = binding.sixthIcon
                slideIcon = rightIcon
            } else {
                rightIcon?.visibility = View.GONE
                leftIcon?.visibility = View.VISIBLE
                activeButton = binding.secondLayout
                activeIcon = binding.sixthIcon
                inactiveButton = binding.headerLayout
                inactiveIcon = binding.imageView
                slideIcon = leftIcon
            }

            // 重置非活跃按钮的状态（避免残留之前的透明度或缩放）
            inactiveButton.alpha = 1f
            inactiveButton.scaleX = 1f
            inactiveButton.scaleY = 1f
            inactiveIcon.scaleX = 1f
            inactiveIcon.scaleY = 1f

            // 拖拽方向的按钮随拖拽比例改变透明度和缩放
            val alpha = ((ratio / 0.6f) * 0.8f + 0.2f).coerceIn(0f, 1f)
            val scale = maxOf(1f - ((ratio / 0.6f) * 0.15f), 0.85f)

            activeButton.alpha = alpha
            activeButton.scaleX = scale
            activeButton.scaleY = scale
            activeIcon.scaleX = scale
            activeIcon.scaleY = scale

            // The indicator reuses alpha as its scale, so at ratio 0.3 it is drawn at 60% opacity
            // and 60% size.
            slideIcon?.alpha = alpha
            slideIcon?.scaleX = alpha
            slideIcon?.scaleY = alpha
            // A ratio of exactly 0 hides both indicators, so a drag that returns to the centre
            // leaves neither showing.
            if (ratio == 0f) {
                rightIcon?.visibility = View.GONE
                leftIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * Acts on the card at the stored position, not on removedView's adapter position. If that
     * index is past the data or the entry is not a UserInfo, only the pending callback is invoked.
     */
    override fun onCardSwiped(direction: SwipeDirection, removedView: View) {
        log("onCardSwiped:$position")
        if (position >= fragment.adapter.data.size) {
            CategoryFilterFragment.invokeCallbackIfPending(fragment)
            return
        }
        val data = fragment.adapter.data[position]
        val userInfo = data as? UserInfo
        if (userInfo == null) {
            CategoryFilterFragment.invokeCallbackIfPending(fragment)
            return
        }
        val binding = fragment.getBinding() as HomeCardBinding
        // Any swipe on a user card re-enables the backup button and clears its color filter.
        binding.backup.colorFilter = null
        binding.backup.isEnabled = true

        // 增加滑动计数
        fragment.swipeCount++

        // 批量发送引导
        if (fragment.isAdded) {
            // Receives the running swipe count and is called only while the fragment is attached,
            // since parentFragmentManager is unavailable otherwise.
            BatchSendActivity.showBatchSendTip(fragment.parentFragmentManager, fragment.swipeCount)
        }

        // The defaults (first photo, one photo in total) remain when removedView does not have the
        // expected ViewPager2 structure. The total is read from the pager adapter's photoUrls.
        var currentPhotoIndex = 0
        var totalPhotos = 1
        try {
            val container = removedView as ConstraintLayout
            val headerLayout = container.getChildAt(0) as ConstraintLayout
            val viewPagerPhotos = headerLayout.getChildAt(0) as ViewPager2
            currentPhotoIndex = viewPagerPhotos.currentItem
            val photoAdapter = removedView.getChildAt(0) as ConstraintLayout
            val viewPager = photoAdapter.getChildAt(0) as ViewPager2
            val adapter = viewPager.adapter as CardStackAdapter.MyPagerAdapter
            totalPhotos = adapter.photoUrls.size
        } catch (e: Exception) {
            // 如果获取失败，使用默认值
        }

        // checkClicked is consumed once, so only the swipe right after it is set is reported with
        // the home_view source.
        val eventSource = if (fragment.checkClicked) "home_view" else "home"
        fragment.checkClicked = false

        if (direction == SwipeDirection.Right) {
            // A right swipe flagged as accostSwiped or superLikeSwiped clears its flag and returns
            // with no follow or analytics. accostSwiped is checked first, so when both are set
            // only that flag is cleared.
            if (fragment.accostSwiped) {
                fragment.accostSwiped = false
                CategoryFilterFragment.invokeCallbackIfPending(fragment)
                return
            }
            if (fragment.superLikeSwiped) {
                fragment.superLikeSwiped = false
                CategoryFilterFragment.invokeCallbackIfPending(fragment)
                return
            }
            // Only card_type 0 triggers the follow request and quota checks. Other card types
            // still send the analytics event below.
            if (userInfo.card_type == 0) {
                RongIMClient.getInstance().removeFromBlacklist(userInfo.gened_id, null)
                // The daily quota applies only when consume_diamonds is false. With
                // infinity_follow on, it is enforced only after the user's deadline has passed;
                // otherwise it is always enforced. For example, 5 used against a limit of 5 is
                // blocked, and a missing limit counts as 0, which blocks any count.
                if (!AsrConfig.getBoolean("consume_diamonds", true)) {
                    if (AsrConfig.getBoolean("infinity_follow", false)) {
                        // deadline 未过期时不限制右滑次数
                        if (LoginModel.getUser().deadline < TimeUtils.now()) {
                            val follow_time = LoginModel.getUser().today_used_follow_times
                            val right_slides_everyday =
                                fragment.getFilterViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday
                                    ?: 0
                            if (follow_time >= right_slides_everyday) {
                                // The scroll-back is posted to the main looper so that it runs
                                // after this swipe callback returns. This path then opens a tab
                                // with eventSource, whereas the other quota path shows
                                // OfoRightSwipeCountLessDialog when a current activity exists.
                                Handler(Looper.getMainLooper()).post {
                                    scrollBackToPrevious()
                                    fragment.getFilterViewModel().openTab(eventSource)
                                }
                                CategoryFilterFragment.invokeCallbackIfPending(fragment)
                                return
                            }
                        }
                    }else{
                        val follow_time = LoginModel.getUser().today_used_follow_times
                        val right_slides_everyday =
                            fragment.getFilterViewModel().checkDiamondsLive.value?.follow?.right_slides_everyday
                                ?: 0
                        if (follow_time >= right_slides_everyday) {
                            Handler(Looper.getMainLooper()).post {
                                scrollBackToPrevious()
                                // 右滑次数用完，弹出提示对话框
                                val activity = getCurrentBaseActivity() ?: return@post
                                showFragment(activity, OfoRightSwipeCountLessDialog())
                            }
                            CategoryFilterFragment.invokeCallbackIfPending(fragment)
                            return
                        }
                    }
                    // The local daily count is incremented and saved only after the quota check
                    // passes and before sendCardAction. When consume_diamonds is true, the count
                    // is left untouched.
                    val user = LoginModel.getUser()
                    user.today_used_follow_times = user.today_used_follow_times + 1
                    LoginModel.saveUser(user)
                }
                fragment.getFilterViewModel().sendCardAction(
                    currentPhotoIndex, userInfo,
                    fragment.rightSlideDirection, eventSource, totalPhotos
                )
            }
            // 发送点赞事件
            val gaEvent = GAEvent(if (fragment.rightSlideDirection == "right_slide") "right_slide" else "click")
            gaEvent.putString("page_name", "home")
            gaEvent.putString(
                "page_element",
                if (fragment.rightSlideDirection == "right_slide") "picture" else "like"
            )
            gaEvent.putString("campaign", "social")
            gaEvent.putString(
                "tab",
                if (fragment.filterType == "near") "near you" else if (fragment.filterType == "like") "like you" else fragment.filterType
            )
            gaEvent.track2()
            fragment.rightSlideDirection = "right_slide"  // 重置为默认值
        } else {
            // On a left swipe, a card_type 0 user on the like tab is declined as a friend request.
            // On other tabs a picture view is logged, tagged cancel_follow when it is the same
            // user as lastEventUserId.
            if (userInfo.card_type == 0) {
                // like 标签下调用 decline
                if (fragment.filterType == "like") {
                    fragment.batchViewModel.decline(userInfo, "friend_request", false)
                } else {
                    fragment.getFilterViewModel().logPictureView(
                        currentPhotoIndex, userInfo, eventSource,
                        if (userInfo.user_id == fragment.lastEventUserId) "cancel_follow" else null,
                        totalPhotos
                    )
                }
            }
            // Uses the same mapping as the right swipe, but with left_slide/picture or
            // click/dislike.
            val gaEvent = GAEvent(if (fragment.leftSlideDirection == "left_slide") "left_slide" else "click")
            gaEvent.putString("page_name", "home")
            gaEvent.putString(
                "page_element",
                if (fragment.leftSlideDirection == "left_slide") "picture" else "dislike"
            )
            gaEvent.putString("campaign", "social")
            gaEvent.putString(
                "tab",
                if (fragment.filterType == "near") "near you" else if (fragment.filterType == "like") "like you" else fragment.filterType
            )
            gaEvent.track2()
            fragment.leftSlideDirection = "left_slide"  // 重置为默认值
        }
        // 重置状态
        fragment.lastEventUserId = null
    }
}
