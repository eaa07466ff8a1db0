/*
 * Shows the floating voice-room bubble and lets the user drag it onto a drop zone at the bottom of
 * the screen to leave the room. The touch handler records the press position and the inner
 * layout's screen origin on ACTION_DOWN, and attaches and updates the drop zone on ACTION_MOVE. On
 * ACTION_UP it either treats a short tap as opening the room or quits the party if the zone is
 * selected. The drop zone lives in the current activity's content FrameLayout, found through
 * getActivityRoot, and is removed on release, on cancel and on detach. While attached, a PAG
 * animation plays and a runnable is run at once and posted again one second later.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.PostedScreenTask
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LabelItemBinding
import app.ui.binding.ViewPartyFloatWindowBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import app.base.third.LoadingDialogFragment
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import app.floating.DismissAction
import app.floating.NetErrorHandler
import kotlin.math.abs
import org.libpag.PAGImageView
import app.party.PartyChatManager
import party.chat.quitParty
import app.route.DeepLinkBuilder
import app.party.chat.SystemMessageSender
import app.util3.AppUtils
import app.util3.LogHelper as LogUtils
import androidx.viewbinding.ViewBindings

class PartyChatFloatingView(context: Context) : FloatingMagnetView(context) {
    val binding: ViewPartyFloatWindowBinding
    /**
     * Binding for the drop zone. Whether its root has a parent is how the code tells whether the
     * zone is currently shown.
     */
    private val dropBinding: LabelItemBinding

    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * Screen origin of the inner layout, captured on each ACTION_DOWN and used both for the tap
     * hit test and for the drag position.
     */
    var contentX = DEFAULT_VALUE
    var contentY = DEFAULT_VALUE

    val mainHandler = Handler(Looper.getMainLooper())
    val runnable: Runnable

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_party_float_window, null, false)
        // Each lookup updates missingId first, so the exception names the first missing view. The
        // avatar shadow is required but is not kept in the binding.
        binding = run {
            val rootLayout = root as ConstraintLayout
            var missingId = R.id.iv_avatar
            val avatar = ViewBindings.findChildViewById(root, R.id.iv_avatar) as LitCornerImageView?
            if (avatar != null) {
                missingId = R.id.iv_avatar_shadow
                if ((ViewBindings.findChildViewById(root, R.id.iv_avatar_shadow) as LitCornerImageView?) != null) {
                    missingId = R.id.pagview
                    val pagView = ViewBindings.findChildViewById(root, R.id.pagview) as PAGImageView?
                    if (pagView != null) {
                        missingId = R.id.tv_people
                        val people = ViewBindings.findChildViewById(root, R.id.tv_people) as TextView?
                        if (people != null) {
                            return@run ViewPartyFloatWindowBinding(rootLayout, rootLayout, avatar, pagView, people)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // The drop zone is inflated once here but stays detached. It is added to the activity's
        // content on ACTION_MOVE and removed on ACTION_UP, ACTION_CANCEL or on detach.
        val dragDropView = LayoutInflater.from(context).inflate(R.layout.view_party_float_drop, null, false)
        dropBinding = run {
            var missingId = R.id.iv
            if ((ViewBindings.findChildViewById(dragDropView, R.id.iv) as ImageView?) != null) {
                missingId = R.id.tv
                val label = ViewBindings.findChildViewById(dragDropView, R.id.tv) as TextView?
                if (label != null) {
                    return@run LabelItemBinding(dragDropView as ConstraintLayout, label)
                }
            }
            throw NullPointerException("Missing required view with ID: " + dragDropView.resources.getResourceName(missingId))
        }
        addView(binding.rootLayout)
        // Built once here; its work starts only in onAttachedToWindow.
        runnable = PostedScreenTask(this, 29)
    }

    /**
     * Edge margin of 10 dp, converted to pixels for the base class.
     */
    override fun getMarginEdge(): Int = DensityUtils.dpToPx(10f)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                val location = IntArray(2)
                binding.innerLayout.getLocationOnScreen(location)
                contentX = location[0]
                contentY = location[1]
            }

            MotionEvent.ACTION_MOVE -> {
                // The zone is added once per drag, at this view's own index, so it is inserted
                // beneath the floating view in drawing order. Nothing is added when the content
                // root is missing or this view is not its direct child.
                if (dropBinding.rootLayout.parent == null) {
                    getActivityRoot()?.let {
                        val index = it.indexOfChild(this)
                        if (index >= 0) {
                            // The zone is full width, 82 dp tall and pinned to the bottom end of
                            // the content frame.
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtils.dpToPx(82f)
                            )
                            params.gravity = Gravity.BOTTOM or Gravity.END
                            dropBinding.rootLayout.layoutParams = params
                            it.addView(dropBinding.rootLayout, index)
                        }
                    }
                }
                // Kept so the vibration below fires only on the change from unselected to
                // selected, not on every move inside the zone.
                val oldSelected = dropBinding.rootLayout.isSelected
                // The drop zone is selected once the dragged view's bottom edge reaches it
                val dragBottom = event.rawY - lastTouchY + contentY + binding.innerLayout.height
                // Until the newly added zone is laid out its height is 0, so dropTop equals the
                // screen height and the zone stays unselected on that first move.
                val dropTop = ScreenUtils2.getScreenHeight() - dropBinding.rootLayout.height
                val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                // Falls back to 0 when the platform defines no status bar height dimension.
                val statusBarHeight = if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
                // For example, a press at y 500 with contentY 450 and an inner height of 120, then
                // a move to y 1700, gives dragBottom 1770. With dropTop 1754 and a 72 px status
                // bar the threshold is 1826, so the zone is not selected yet.
                dropBinding.rootLayout.isSelected = dragBottom > statusBarHeight + dropTop
                dropBinding.label.text = if (!dropBinding.rootLayout.isSelected) {
                    SystemMessageSender.getStringRes(R.string.drag_and_drop_to_exit_the_voice_room)
                } else {
                    SystemMessageSender.getStringRes(R.string.drop)
                }
                if (!oldSelected && dropBinding.rootLayout.isSelected) {
                    AppUtils.vibrate(50)
                }
            }

            // Cancel removes the zone and clears its selection, so a cancelled drag never quits
            // the party.
            MotionEvent.ACTION_CANCEL -> {
                if (dropBinding.rootLayout.parent != null) {
                    getActivityRoot()?.removeView(dropBinding.rootLayout)
                }
                dropBinding.rootLayout.isSelected = false
            }

            MotionEvent.ACTION_UP -> {
                // The zone is removed before any other check, so it disappears whether the release
                // is a tap, a drop or neither. Its selected state is still read further down.
                if (dropBinding.rootLayout.parent != null) {
                    getActivityRoot()?.removeView(dropBinding.rootLayout)
                }
                val x = abs(event.rawX - lastTouchX)
                val y = abs(event.rawY - lastTouchY)
                // A tap needs less than 5 px of movement on both axes, with both press and release
                // inside the inner layout's rectangle as captured on ACTION_DOWN.
                if (x < 5.0f && y < 5.0f &&
                    contentX <= event.rawX.toInt() && event.rawX.toInt() <= contentX + binding.innerLayout.width &&
                    contentY <= event.rawY.toInt() && event.rawY.toInt() <= contentY + binding.innerLayout.height &&
                    contentX <= lastTouchX.toInt() && lastTouchX.toInt() <= contentX + binding.innerLayout.width &&
                    contentY <= lastTouchY.toInt() && lastTouchY.toInt() <= contentY + binding.innerLayout.height) {
                    // The room id, which may be null, is logged at verbose level, and then the
                    // room route is opened with that same id. Returning true keeps the tap from
                    // reaching the base class.
                    val message = "contentClick, id: ${PartyChatManager.getInstance().session?.room?.id}"
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("PartyChatFloatingView") && !TextUtils.isEmpty(text)) {
                        LogUtils.write(Log.VERBOSE, "PartyChatFloatingView", text)
                    }
                    DeepLinkBuilder.buildUri("/party/room").putExtra("id", PartyChatManager.getInstance().session?.room?.id).start(null)
                    return true
                }

                // Reached only when the release was not a tap. The quit runs only when there is a
                // session and a current base activity, and the loading dialog it shows is passed
                // to both result callbacks.
                if (dropBinding.rootLayout.isSelected) {
                    val session = PartyChatManager.getInstance().session
                    if (session != null && ActivityHolder.getCurrentBaseActivity() != null) {
                        val activity = ActivityHolder.getCurrentBaseActivity()!!
                        val loadingDialog = LoadingDialogFragment.Launcher.showLoadingDialog(activity)
                        quitParty(session.room.id, "float_window", DismissAction(loadingDialog, session), NetErrorHandler(loadingDialog))
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the animation each time the view is attached; onDetachedFromWindow pauses it.
        playPagFileDefault(binding.pagview, "party_chat_float_anim.pag")
        // Runs the task once now and queues it again for one second later.
        runnable.run()
        mainHandler.postDelayed(runnable, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes a zone left over from a drag that detach interrupted, then pauses the animation
        // and drops every pending handler callback.
        if (dropBinding.rootLayout.parent != null) {
            getActivityRoot()?.removeView(dropBinding.rootLayout)
        }
        binding.pagview.pausePag()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the content FrameLayout of the current base activity. It returns null when there is
     * no activity, when the content view is not a FrameLayout, or when any step of the lookup
     * throws.
     */
    private fun getActivityRoot(): FrameLayout? {
        try {
            val activity = ActivityHolder.getCurrentBaseActivity()
            val decorView: View? = activity?.window?.decorView
            val content = decorView?.findViewById<View>(android.R.id.content)
            if (content is FrameLayout) {
                return content
            }
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
