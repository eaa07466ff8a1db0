/*
 * Handles request card accept clicks and goal icon clicks through one View.OnClickListener, chosen
 * by a type code. Type 0 mirrors ActionClickListener's decline sequence in the opposite direction.
 * It tilts the card around its top-left corner while fading the decline button, centres the
 * receive button, flies the card off the right of the screen and reports the user to the adapter's
 * receive listener. It sets and clears the same RequestCardAdapter.animating flag as the decline
 * side. Type 1 only forwards a goal icon selection.
 */
package ui.request

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.party.user.BlockUserListener
import app.profile.rerank.ElevationUtils
import app.selection.GoalIconAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import app.base.ext.ScreenUtils
import androidx.core.view.ViewCompat
import app.base.ext.ScreenUtils as DensityUtils

/**
 * The primary constructor is private, so only the two secondary constructors create instances,
 * with type 0 or 1. The else branch therefore handles only type 1.
 */
class SwipeClickListener private constructor(
    private val owner: Any,
    private val holder: BaseViewHolder,
    private val item: Any,
    private val view: View,
    private val imageView: Any,
    private val type: Int
) : View.OnClickListener {

    constructor(adapter: RequestCardAdapter, holder: BaseViewHolder, declineButton: FrameLayout, receiveButton: LinearLayout, userInfo: UserInfo) 
        : this(adapter, holder, declineButton, receiveButton, userInfo, 0)

    constructor(adapter: GoalIconAdapter, goal: RelationshipGoal, holder: BaseViewHolder, textView: TextView, imageView: ImageView) 
        : this(adapter, holder, goal, textView, imageView, 1)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = owner as RequestCardAdapter
                val declineButton = item as FrameLayout
                val receiveButton = view as LinearLayout
                val userInfo = imageView as UserInfo

                // The card is raised even when the check below returns early.
                ElevationUtils.raiseAboveSiblings(adapter.recyclerView, holder.itemView)
                val itemView = holder.itemView

                if (RequestCardAdapter.animating) return
                RequestCardAdapter.animating = true

                // A top-left pivot with a negative angle turns the card the opposite way from the
                // decline sequence.
                itemView.pivotX = 0f
                itemView.pivotY = 0f

                // 卡片旋转动画
                val rotateAnim = ObjectAnimator.ofFloat(itemView, "rotation", -DensityUtils.dp2px(adapter.smallGap).toFloat()).apply {
                    duration = 200L
                }

                // 拒绝按钮隐藏动画
                val hideDeclineAnim = ObjectAnimator.ofPropertyValuesHolder(
                    declineButton,
                    PropertyValuesHolder.ofFloat("alpha", 0.0f)
                ).apply {
                    // Only alpha changes here, so the decline button keeps its size while it
                    // fades.
                    duration = 100L
                }

                val animSet = AnimatorSet()
                animSet.playTogether(rotateAnim, hideDeclineAnim)
                animSet.start()

                // 接受按钮居中
                val centralizeAnim = ObjectAnimator.ofFloat(
                    receiveButton,
                    "translationX",
                    -(receiveButton.left - (itemView.width - receiveButton.width) / 2).toFloat()
                ).apply {
                    // This is the same centring as on the decline side, written as -(left - (width
                    // - buttonWidth) / 2). With width 1000, button width 300 and left 600, -(600 -
                    // 350) = -250, which moves its left edge to 350.
                    duration = 100L
                }

                // Centring starts once the decline button has faded, at about 100 ms.
                hideDeclineAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        centralizeAnim.start()
                    }
                })

                // 卡片消失
                val location = IntArray(2)
                itemView.getLocationInWindow(location)
                val disappearAnim = ObjectAnimator.ofPropertyValuesHolder(
                    itemView,
                    PropertyValuesHolder.ofFloat("translationX", (ScreenUtils.getScreenWidth(adapter.context) - location[0]).toFloat()),
                    PropertyValuesHolder.ofFloat("translationY", -adapter.largeGap.toFloat()),
                    PropertyValuesHolder.ofFloat("alpha", 0f)
                ).apply {
                    // The card shifts by screen width minus its window x. With a 1080 px screen
                    // and x 40 it moves 1040, putting its left edge at the screen's right edge. It
                    // also rises by largeGap and fades out.
                    duration = 150L
                }

                // This starts only once the 200 ms rotation and the fade have both ended.
                animSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        disappearAnim.start()
                    }
                })

                disappearAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag before the listener call lets the next card respond to
                        // taps.
                        RequestCardAdapter.animating = false
                        // Restore the value saved in the view's tag before it was raised
                        with(itemView) {
                            val tag = holder.itemView.getTag(holder.itemView.id)
                            // Elevation is restored only from a Float tag, and the tag is cleared
                            // either way.
                            if (tag is Float) {
                                ViewCompat.setElevation(this, tag.toFloat())
                            }
                            holder.itemView.setTag(holder.itemView.id, null)
                        }
                        // The receive listener is notified only after the card has left the
                        // screen.
                        BlockUserListener.ClickDispatcher.dispatchClick(adapter.receiveListener, userInfo)
                    }
                })
            }
            else -> {
                val adapter = owner as GoalIconAdapter
                val goal = item as RelationshipGoal
                val textView = view as TextView
                val imageView = imageView as ImageView
                // The row view and its text and image views are passed on to the icon listener.
                adapter.listener.onGoalIconSelected(goal, holder.itemView, textView, imageView)
            }
        }
    }
}
