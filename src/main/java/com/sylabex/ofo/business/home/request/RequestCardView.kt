/*
 * A swipeable request card. Touches reaching this view drag, tilt and lift the separate
 * parentView, while receiveButton and declineButton fade, shrink or slide toward the centre as the
 * drag grows. On release, a drag past half the card width flies the card off the screen and hands
 * the swipe direction to a RequestCardDisappearListener. A shorter drag snaps everything back, and
 * a touch that never became a drag calls onClickListener. The shared RequestCardAdapter.animating
 * flag stops new drags from starting while a fly-out is under way. The caller must assign
 * parentView, the buttons and recyclerView; without parentView the card tracks touches but moves
 * nothing.
 */
package com.sylabex.ofo.business.home.request

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import app.profile.rerank.ElevationUtils
import friendrequest.RequestCardDisappearListener
import ui.request.RequestCardAdapter
import kotlin.math.abs

class RequestCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    var onClickListener: (() -> Unit)? = null

    init {
        // Being clickable makes this view consume ACTION_DOWN, so the later MOVE and UP events of
        // the same gesture are delivered to dispatchTouchEvent below.
        isClickable = true

        // 布局完成后根据自身宽度确定滑动范围
        doOnPreDraw {
            // Both ranges stay 0 until the first pre-draw. A drag before then divides by zero, and
            // the infinite ratio clamps to 1, so the card tilts fully at once. For a 400 px card,
            // swipeRange is 400, buttonFadeRange is 100 and the release threshold is 200.
            swipeRange = width.toDouble()
            buttonFadeRange = width / 4.0
        }
    }

    var onCardDisappear: ((direction: String) -> Unit)? = null
    var touchDownX = 0f
    var touchDownY = 0f
    private var dragging = false
    var deltaX = 0f
    var parentView: View? = null
    var receiveButton: LinearLayout? = null
    var declineButton: FrameLayout? = null
    var recyclerView: RecyclerView? = null
    var swipeRange=0.0
    private var buttonFadeRange = 0.0
    private val maxRotation = DensityUtils.dpToPx(7f).toFloat()    // 最大旋转
    private val maxLift = DensityUtils.dpToPx(20f).toFloat()    // 最大抬升
    /**
     * Horizontal travel must exceed this before a drag starts, so small jitter during a tap still
     * counts as a click.
     */
    private val touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop

    /**
     * Offset that moves the decline button's left edge to where a button centred in parentView
     * would sit. For example, parent 400, button 80 and left 20 give 160 − 20 = 140.
     */
    private fun getDeclineButtonTranslationX():Int{
        return ((parentView?.width?:0) - (declineButton?.width?:0))/2 - (declineButton?.left?:0)
    }

    /**
     * Distance from the receive button's left edge back to the centred position, positive when the
     * button sits right of centre. For example, left 300, parent 400 and width 80 give 300 − 160 =
     * 140, which updateCardPosition negates to slide the button left.
     */
    private fun getReceiveButtonTranslationX():Int{
        return  ((receiveButton?.left?:0) - ((parentView?.width?:0) - (receiveButton?.width?:0))/2)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the dragged card moves under the finger,
                // which would shift view-local coordinates.
                touchDownX = ev.rawX
                touchDownY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // 将当前拖拽的 item 置于最前面
                recyclerView?.let {
                    parentView?.let { it1 ->
                        ElevationUtils.raiseAboveSiblings(it, it1)
                    }
                }

                val moveY = ev.rawY - touchDownY
                val moveX = ev.rawX - touchDownX
                // deltaX is updated before any drag starts, so it always equals moveX at this
                // point.
                this@RequestCardView.deltaX = moveX
                // Once dragging, each move only repositions the card. Until then, a drag starts
                // only when horizontal travel beats vertical, exceeds touchSlop and no fly-out is
                // running. Otherwise interception is released so the RecyclerView can scroll.
                if(dragging) {
                    updateCardPosition(moveX)
                } else {
                    // 检测到明显的左右滑动("direction_right", "direction_left")
                    if (abs(moveX) > abs(moveY) && abs(deltaX) > touchSlop && !RequestCardAdapter.animating) {
                        // 防止 RecyclerView 抢走事件
                        parent?.requestDisallowInterceptTouchEvent(true)
                        dragging = true
                        updateCardPosition(deltaX)
                    } else {
                        // 不再干预事件流
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture, for example one taken over by an intercepting parent, puts
                // the card back without firing a swipe or a click.
                if (dragging) {
                    snapBack()
                    dragging = false
                    deltaX = 0f
                }
                restoreElevation()
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_UP -> {
                if(dragging){// 如果触摸滑动了，则否决点击事件
                    // 如果滑动距离超过一半
                    if (abs(deltaX) > swipeRange * 2 / 4) {
                        // 触发直接滑走动画
                        parentView?.let {
                            // animating is set here and never cleared in this class, so it stays
                            // true until other code resets it. While it is set, no drag can start.
                            if (!RequestCardAdapter.animating) {
                                RequestCardAdapter.animating = true
                                var direction = "direction_right"
                                val animator = if(deltaX>0) {
                                    // 向右滑动
                                    val location = IntArray(2)
                                    // The end translationX is the screen width minus the card's
                                    // current x in the window. For example, a 1080 px screen and x
                                    // 300 give 780.
                                    it.getLocationInWindow(location)
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        it,
                                        //平行移动
                                        PropertyValuesHolder.ofFloat(
                                            "translationX",
                                            (ScreenUtils.getScreenWidth(context) - location[0]).toFloat()
                                        ),
                                        //垂直平行移动
                                        PropertyValuesHolder.ofFloat("translationY", -maxLift),
                                        //逆时针旋转
                                        PropertyValuesHolder.ofFloat("rotation", -maxRotation),
                                        //淡出
                                        PropertyValuesHolder.ofFloat("alpha", 0f)
                                    )
                                }else{
                                    direction = "direction_left"
                                    // 向左滑动
                                    val location = IntArray(2)
                                    it.getLocationInWindow(location)
                                    // The end translationX is the negative of the card width plus
                                    // its window x. For example, width 600 and x 40 give −640.
                                    val endValues = -(it.width + location[0]).toFloat()
                                    ObjectAnimator.ofPropertyValuesHolder(
                                        it,
                                        //平行移动
                                        PropertyValuesHolder.ofFloat(
                                            "translationX",
                                            endValues
                                        ),
                                        //垂直平行移动
                                        PropertyValuesHolder.ofFloat("translationY", -maxLift),
                                        //顺时针旋转
                                        PropertyValuesHolder.ofFloat("rotation", maxRotation),
                                        //淡出
                                        PropertyValuesHolder.ofFloat("alpha", 0f)
                                    )
                                }
                                // 直接滑走动画
                                animator.duration = 100
                                animator.start()
                                // The listener receives this view and the chosen direction string
                                // in a Ref.ObjectRef holder.
                                animator.addListener(RequestCardDisappearListener(this, kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = direction }))
                            }
                        }
                    } else {
                        // A short drag returns the card and buttons at once, with no animation,
                        // and drops the raised elevation.
                        snapBack()
                        restoreElevation()
                    }
                    touchDownX = 0f
                    touchDownY = 0f
                    dragging = false
                    deltaX = 0f
                }else{
                    // Without a drag the touch is a tap. Elevation raised by earlier moves is
                    // undone, then onClickListener runs.
                    restoreElevation()
                    // 同步到外面的View的点击事件
                    onClickListener?.invoke()
                }
                // Every release gives up the interception claim made when the drag began.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // 让事件分发继续
        return super.dispatchTouchEvent(ev)
    }

    /** Puts the card and both buttons back where they were before the drag (归零). */
    private fun snapBack() {
        // All resets run inside parentView?.apply, so when parentView is null nothing is reset,
        // not even the buttons.
        parentView?.apply {
            translationX = 0f
            rotation = 0f
            translationY = 0f
            receiveButton?.translationX = 0f
            receiveButton?.scaleY = 1f
            receiveButton?.scaleX = 1f
            receiveButton?.alpha = 1f
            declineButton?.alpha = 1f
            declineButton?.translationX = 0f
        }
    }

    /** Gives the card back the elevation it had before the drag raised it, if one was saved. */
    private fun restoreElevation() {
        // Only a Float stored under parentView's own id tag is applied as elevation. The tag is
        // then cleared, so a second call does nothing.
        parentView?.apply {
            (getTag(id) as? Float)?.run {
                ViewCompat.setElevation(this@apply,this)
            }
            setTag(id, null)
        }
    }

    /**
     * 更新卡片位置（面向对整体）
     */
    fun updateCardPosition(deltaX: Float) {
        parentView?.apply {
            //计算出滑动距离与滑动范围的比值 乘以全局最大角度 就可以得到实际的旋转角度
            //如果x轴位移大于0，证明向右滑动，角度为负
            pivotX = if (deltaX > 0) 0F else width * 1.0f
            pivotY = 0F
            translationX = deltaX
            // Tilt and lift scale with |deltaX| / swipeRange, clamped to 0..1. For example,
            // swipeRange 400 and deltaX 200 give half of maxRotation (negative for rightward
            // drags) and translationY of −maxLift / 2.
            rotation = if (deltaX > 0) {
                -(maxRotation * (abs(deltaX) / swipeRange).coerceIn(0.0, 1.0)).toFloat()
            } else {
                ((maxRotation * (abs(deltaX) / swipeRange).coerceIn(0.0, 1.0)).toFloat())
            }
            translationY = -(maxLift * (abs(deltaX) / swipeRange).coerceIn(0.0, 1.0)).toFloat()
            /** 按钮消失或移动动画*/
            if(deltaX>0){
                // 拒绝按钮 leftButton 渐变透明消失
                declineButton?.alpha = (1 - 1 * (abs(deltaX) / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
            }else{
                // On left drags the decline button stays put for the first buttonFadeRange of
                // travel, then slides over a second one until it is centred. For example, range
                // 100 and deltaX −150 give half of getDeclineButtonTranslationX().
                val deltaBuffer = abs(deltaX) - buttonFadeRange
                if(deltaBuffer> 0){// 拒绝按钮向中间移动
                    declineButton?.translationX =
                        (getDeclineButtonTranslationX() * (deltaBuffer / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
                }
            }
            // On right drags the receive button slides the same way. With range 100, deltaX 150
            // and the earlier 140 offset, it moves to −70. On left drags, alpha and scale share
            // one factor, so the button is invisible and zero-sized once |deltaX| reaches
            // buttonFadeRange.
            if(deltaX>0){
                // 如果x轴位移已经超出
                val deltaBuffer = abs(deltaX) - buttonFadeRange
                if(deltaBuffer> 0){// 接收按钮向中间移动
                    receiveButton?.translationX =
                        -(getReceiveButtonTranslationX() * (deltaBuffer / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
                }
            }else{
                // 按钮渐变透明消失
                receiveButton?.alpha = (1 - 1 * (abs(deltaX) / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
                // 按钮逐渐收缩
                receiveButton?.scaleX = (1 - 1 * (abs(deltaX) / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
                receiveButton?.scaleY = (1 - 1 * (abs(deltaX) / buttonFadeRange).coerceIn(0.0, 1.0)).toFloat()
            }
        }
    }



    companion object {
        val DEFAULT_FLAG = 0
    }
}
