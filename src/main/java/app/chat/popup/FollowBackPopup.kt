/*
 * Builds a full-width popup that shows a follow-back tip inside the conversation activity. The
 * constructor inflates the layout and looks up each required child by ID to assemble the binding.
 * It then configures the window as a sub-panel with a transparent background, a from-top
 * animation, and no focus or outside-touch dismissal. Taps on the close icon go to a dispatcher
 * that holds this popup.
 */
package app.chat.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.DelayedUiTask
import app.clicks.ClickDispatcher
import app.ui.binding.FollowBackTipLayoutBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import popup.AnchorPopup
import androidx.viewbinding.ViewBindings

class FollowBackPopup(context: OfoConversationActivity) : AnchorPopup(context) {

    val binding: FollowBackTipLayoutBinding
    val mainHandler: Handler
    val backCallback: DelayedUiTask

    init {
        // Inflated with no parent, so the popup's width and height come from the setters below
        // rather than from the layout root.
        val inflate = LayoutInflater.from(context).inflate(R.layout.follow_back_tip_layout, null, false)
        val followBackBtn = findView(R.id.follow_back_btn, inflate) as TextView
        val followingTip = findView(R.id.following_tip, inflate) as TextView
        val imageClose = findView(R.id.iv_follow_back_window_close, inflate) as ImageView
        val rootView = inflate as LinearLayout
        binding = FollowBackTipLayoutBinding(rootView, followBackBtn, followingTip, imageClose)
        mainHandler = Handler(Looper.getMainLooper())
        backCallback = DelayedUiTask(this, 21)
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        setContentView(rootView)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Because the popup is neither focusable nor outside-touchable, the screen beneath stays
        // interactive while the popup is shown, yet the popup's own views still take touches.
        setFocusable(false)
        setOutsideTouchable(false)
        setTouchable(true)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setAnimationStyle(R.style.AnimationPopupFromTop)
        imageClose.setOnClickListener(ClickDispatcher(this, 10))
    }

    /**
     * Returns the child with the given ID under the inflated root, or throws with the resource
     * name. A layout that lacks any of the three views therefore fails when the popup is
     * constructed.
     */
    private fun findView(id: Int, inflate: View): View {
        val view = ViewBindings.findChildViewById<View>(inflate, id)
        if (view != null) {
            return view
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
        }
    }
}
