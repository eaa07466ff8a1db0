/*
 * Handles clicks for several list rows and one overlay through a single View.OnClickListener,
 * whose type code decides how onClick casts its five untyped slots. Type 0 runs a request card's
 * decline sequence. It tilts the card and shrinks the receive button, then centres the decline
 * button, flies the card off to the left and reports the user to the adapter's decline listener.
 * Type 1 forwards a goal selection, type 2 logs an event and may send a mic invite, and any other
 * code removes a mask view and shows the next gift guide step.
 */
package ui.request

import analytics.GAEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.hilt.InviteCompleteCallback
import app.hilt.PartyWatchingAdapter
import app.party.PartySession
import app.party.user.BlockUserListener
import app.profile.rerank.ElevationUtils
import app.selection.GoalAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.view.GiftGuideOverlay
import androidx.core.view.ViewCompat
import app.base.ext.ScreenUtils as DensityUtils

/**
 * Each slot's meaning depends on type, so callers of this primary constructor must pass objects
 * that match the casts in that type's branch of onClick, or the click throws ClassCastException.
 * Type 0 can be built only through this constructor.
 */
class ActionClickListener(
    private val owner: Any,
    private val holder: Any,
    private val item: Any,
    private val firstView: Any,
    private val secondView: Any,
    private val type: Int
) : View.OnClickListener {

    /**
     * Adapter goes to owner, goal to item, and the text and image views to firstView and
     * secondView, matching the casts in branch 1.
     */
    constructor(adapter: GoalAdapter, goal: RelationshipGoal, holder: BaseViewHolder, textView: TextView, imageView: ImageView) 
        : this(adapter, holder, goal, textView, imageView, 1)

    /**
     * The slots are shuffled here: member goes to owner, session to item and adapter to firstView,
     * and branch 2 casts them back in that order.
     */
    constructor(member: PartyMember, session: PartySession, adapter: PartyWatchingAdapter, joinView: ImageView, holder: BaseViewHolder) 
        : this(member, holder, session, adapter, joinView, 2)

    override fun onClick(v: View) {
        when (type) {
            0 -> { // RequestCardAdapter
                val adapter = owner as RequestCardAdapter
                val holder = holder as BaseViewHolder
                val declineButton = item as FrameLayout
                val receiveButton = firstView as LinearLayout
                val userInfo = secondView as UserInfo
                
                // The card is raised before the animating check, so a click that arrives while
                // another card is animating still raises this card but starts nothing.
                ElevationUtils.raiseAboveSiblings(adapter.recyclerView, holder.itemView)
                val itemView = holder.itemView
                
                // This static flag is shared by every card and by SwipeClickListener. It is
                // cleared only when the disappear animation ends, so taps on any card are ignored
                // until then.
                if (RequestCardAdapter.animating) return
                RequestCardAdapter.animating = true
                
                // With the pivot at the top-right corner, the rotation swings the card around that
                // corner.
                itemView.pivotX = itemView.width * 1.0f
                itemView.pivotY = 0f

                // 卡片旋转动画
                val rotateAnim = ObjectAnimator.ofFloat(itemView, "rotation", DensityUtils.dp2px(adapter.smallGap).toFloat()).apply {
                    // The target rotation, in degrees, is dp2px(smallGap). The card turns for 200
                    // ms, twice as long as the button animations.
                    duration = 200L
                }

                // 接受按钮隐藏动画
                val hideReceiveAnim = ObjectAnimator.ofPropertyValuesHolder(
                    receiveButton,
                    PropertyValuesHolder.ofFloat("alpha", 0.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.0f),
                    PropertyValuesHolder.ofFloat("scaleX", 0.0f)
                ).apply {
                    // Alpha and both scales go to 0 together, shrinking the receive button away in
                    // 100 ms.
                    duration = 100L
                }

                val animSet = AnimatorSet()
                // Both animations start together. The set ends only when the 200 ms rotation
                // finishes, and that end triggers the disappear step below.
                animSet.playTogether(rotateAnim, hideReceiveAnim)
                animSet.start()

                // 拒绝按钮居中
                val centralizeAnim = ObjectAnimator.ofFloat(
                    declineButton,
                    "translationX",
                    ((itemView.width - declineButton.width) / 2 - declineButton.left).toFloat()
                ).apply {
                    // The target offset centres the decline button. With an item width of 1000, a
                    // button width of 200 and left 100, (1000 - 200) / 2 - 100 = 300, which moves
                    // its left edge to 400. Integer division drops half pixels.
                    duration = 100L
                }

                // Centring waits for the receive button to vanish, so it runs from about 100 ms to
                // 200 ms, alongside the rest of the rotation.
                hideReceiveAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        centralizeAnim.start()
                    }
                })

                // 卡片消失
                val location = IntArray(2)
                // The window position is read at click time, before the card has moved.
                itemView.getLocationInWindow(location)
                val disappearAnim = ObjectAnimator.ofPropertyValuesHolder(
                    itemView,
                    PropertyValuesHolder.ofFloat("translationX", -(location[0] + itemView.width).toFloat()),
                    PropertyValuesHolder.ofFloat("translationY", -adapter.largeGap.toFloat()),
                    PropertyValuesHolder.ofFloat("alpha", 0f)
                ).apply {
                    // A shift of -(x + width) moves the card fully past the window's left edge: at
                    // x 40 and width 1000 it moves by -1040. The card also rises by largeGap and
                    // fades out over 150 ms.
                    duration = 150L
                }

                // The disappear step starts only after the whole set, rotation and receive fade,
                // has ended.
                animSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        disappearAnim.start()
                    }
                })

                disappearAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag first re-enables clicks on every card before the
                        // listener runs.
                        RequestCardAdapter.animating = false
                        // Restore the value saved in the view's tag before it was raised
                        with(itemView) {
                            val tag = holder.itemView.getTag(holder.itemView.id)
                            // A tag that is not a Float leaves the raised elevation in place. The
                            // tag is cleared either way, so a stale value is not reused.
                            if (tag is Float) {
                                ViewCompat.setElevation(this, tag.toFloat())
                            }
                            holder.itemView.setTag(holder.itemView.id, null)
                        }
                        // The decline listener is told only after the card has left the screen.
                        BlockUserListener.ClickDispatcher.dispatchClick(adapter.declineListener, userInfo)
                    }
                })
            }
            1 -> { // GoalAdapter
                val adapter = owner as GoalAdapter
                val goal = item as RelationshipGoal
                val holder = holder as BaseViewHolder
                val textView = firstView as TextView
                val imageView = secondView as ImageView
                // This only forwards the selection, passing the row view along with its text and
                // image views.
                adapter.clickListener.onGoalSelected(goal, holder.itemView, textView, imageView)
            }
            2 -> { // PartyWatchingAdapter
                val member = owner as PartyMember
                val session = item as PartySession
                val adapter = firstView as PartyWatchingAdapter
                val joinView = secondView as ImageView
                val holder = holder as BaseViewHolder
                
                // The invite event is logged on every click, even when no invite is sent below.
                GAEvent("party_chat").apply {
                    putString("action", "invite_mic")
                    putString("source", "online_user")
                    putString("other_user_id", member.user_info.user_id)
                    putString("other_virtual_uid", member.user_info.virtual_uid)
                    track2()
                }
                
                // An invite goes out only when the session has room, the member is not already on
                // the mic and no invite to them is pending.
                if (!session.isFull() && !session.isOnMic(member.user_info.virtual_uid)) {
                    if (session.hasInvited(-1, member.user_info.virtual_uid)) return
                    // InviteCompleteCallback receives the join icon and the row holder.
                    session.inviteToMic(
                        adapter.context,
                        member.user_info.virtual_uid,
                        null,
                        InviteCompleteCallback(joinView, holder)
                    )
                }
            }
            else -> { // MaskView overlay
                val parent = owner as ViewGroup
                val maskView = holder as MaskView
                val guideOverlay = item as GiftGuideOverlay
                val fragment = firstView as DialogFragment
                val anchorView = secondView as View
                
                // The mask is removed first, then the step 3 guide is shown in the given fragment,
                // anchored to anchorView.
                parent.removeView(maskView)
                GiftGuideOverlay.showStep3Guide(fragment, anchorView)
            }
        }
    }
}
