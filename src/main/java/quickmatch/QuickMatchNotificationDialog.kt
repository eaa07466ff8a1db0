/*
 * Shows a quick match card as a non-focusable, full-width dialog pinned to the top of the screen,
 * filled from a QuickMatchBean with avatar, name, age, country, bio and an online dot.
 * QuickMatchHelper builds it on the top activity, assigns quickMatch, calls show() so onCreate
 * binds the views, then attaches a QuickMatchLayoutListener and posts a DispatchRunnable 30
 * seconds later. From onCreate until window detach the dialog is subscribed on the default
 * EventBus, where a NaviTabClickEvent dismisses it. The helper also inserts a local tip message
 * into a private or group chat.
 */
package quickmatch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.ext.ScreenUtils
import app.callback2.DispatchRunnable
import app.core2.TimeUtils
import app.ui.binding.EvbeRoUpdateEvent
import app.ui2.loadPlaceholderImage

import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.login.RegisterActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import im.model.NaviTabClickEvent

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import ofo.ui.click.MultiClickListener

import ui.click.SwitchClickListener

import unnamed.EventFactory as TrackingEvents

class QuickMatchNotificationDialog(context: Context) : Dialog(context) {

    /**
     * Stays null until onCreate gets past both early returns, which is why every use, including
     * the helper's use after show(), goes through a safe call.
     */
    private var binding: EvbeRoUpdateEvent? = null

    /**
     * Read only in onCreate, so assigning it after the first show() leaves the card unchanged.
     */
    var quickMatch: QuickMatchBean? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Paired with EventBus.getDefault().unregister(this) in onDetachedFromWindow.
        EventBus.getDefault().register(this)

        val activity = ownerActivity
        if (activity is RegisterActivity) {
            // Posted rather than called because onCreate runs inside show(); the dismiss runs once
            // show() has returned, and the EventBus registration above is released on detach.
            Handler(Looper.getMainLooper()).post { dismiss() }
            return
        }

        val quickMatch = quickMatch
        // quickMatch must be set before show(), because onCreate runs on the first show; a null
        // bean dismisses right after show.
        if (quickMatch == null) {
            Handler(Looper.getMainLooper()).post { dismiss() }
            return
        }

        // Inflated with no parent, so the layout params given to setContentView below decide the
        // card's size.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_notification_quick_match, null, false)

        // The first required child view that is missing aborts with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val age = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.age) as TextView? ?: missingView(R.id.age)
        val avatar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatar) as ImageView? ?: missingView(R.id.avatar)
        val bio = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bio) as TextView? ?: missingView(R.id.bio)
        val close = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.close) as ImageView? ?: missingView(R.id.close)
        val country = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.country) as TextView? ?: missingView(R.id.country)
        val goSayHi = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.go_say_hi) as TextView? ?: missingView(R.id.go_say_hi)
        // location_iv and title are only checked for presence; neither is passed to the binding.
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.location_iv) as ImageView? ?: missingView(R.id.location_iv)
        val name = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name) as TextView? ?: missingView(R.id.name)
        // The root is cast without a check and is passed to the binding twice, as its first and
        // ninth arguments.
        val root = view as ConstraintLayout
        val statusOnline = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.status_online) as ImageView? ?: missingView(R.id.status_online)
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        binding = EvbeRoUpdateEvent(root, age, avatar, bio, close, country, goSayHi, name, root, statusOnline)

        // Full width, height of the content.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = 0
        setContentView(root, params)
        // The card sits at the top of the screen.
        window?.setGravity(Gravity.TOP)
        window?.setBackgroundDrawableResource(io.rong.imkit.R.color.picture_color_transparent)
        val attrs = window?.attributes
        attrs?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This assignment replaces every earlier window flag with FLAG_NOT_FOCUSABLE alone, so key
        // input stays with the activity underneath and touches outside the card reach it too.
        attrs?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window?.setAttributes(attrs)
        setCanceledOnTouchOutside(false)

        // The second argument is 5 dp converted to pixels through the application context rather
        // than the dialog's context.
        binding?.avatar?.loadPlaceholderImage(quickMatch.avatar, ScreenUtils.dp2px(OfoApp.getAppContext(), 5f))
        binding?.name?.setText(quickMatch.nickname)
        binding?.age?.setText(quickMatch.age)
        binding?.country?.setText(quickMatch.ip_country)
        binding?.bio?.setText(quickMatch.bio)

        // Only the exact string "True" shows the online dot.
        binding?.statusOnline?.setVisibility(if (quickMatch.online == "True") View.VISIBLE else View.GONE)
        binding?.goSayHi?.setOnClickListener(MultiClickListener(this, 8))
        binding?.close?.setOnClickListener(SwitchClickListener(this, 15))
        // Impression event for the quick match card
        val event = TrackingEvents.create("impr", "page_name", "chat_list", "page_element", "quick_match_card")
        // The impression is sent once per onCreate, tagged with the matched user's id and the
        // social campaign.
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "other_user_id", quickMatch.user_id, "campaign", "social")
    }

    /**
     * Unregistering on detach also covers the early-dismiss paths, since onCreate registers before
     * either check and show() has already attached the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any NaviTabClickEvent on the default bus closes the card; an exception thrown by dismiss is
     * caught and ignored.
     */
    @Subscribe
    fun onCloseQuickMatchNotificationDialog(event: NaviTabClickEvent) {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    object QuickMatchHelper {
        fun showQuickMatchDialog(quickMatch: QuickMatchBean?) {
            // No top activity or a RegisterActivity means nothing is built; onCreate repeats the
            // RegisterActivity check against its owner activity.
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return
            if (activity is RegisterActivity) {
                return
            }

            val dialog = QuickMatchNotificationDialog(activity)
            dialog.quickMatch = quickMatch
            if (!dialog.isShowing) {
                dialog.show()
                // binding is non-null here only when onCreate bound the views during show();
                // otherwise no listener is added.
                dialog.binding?.root?.addOnLayoutChangeListener(QuickMatchLayoutListener(dialog))
                // DispatchRunnable gets the dialog and 18 and runs on the main thread 30000 ms,
                // that is 30 seconds, later.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(dialog, 18), 30000L)
            }
        }

        fun sendQuickMatchTipMessage(quickMatchBean: QuickMatchBean) {
            val groupId = quickMatchBean.group_id
            // A null or empty group_id inserts the tip into the private chat with gened_id as both
            // target and sender; otherwise group_id is the target and gened_id the sender, with
            // the current time as sent time.
            if (groupId == null || groupId.length == 0) {
                IMCenter.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    quickMatchBean.gened_id,
                    quickMatchBean.gened_id,
                    Message.ReceivedStatus(1),
                    QuickMatchTipMessage(androidx.exifinterface.media.TrackingHelpers.appString(R.string.today_s_best_matching_friends, "getString(...)")),
                    TimeUtils.currentTimeMillis(),
                    null
                )
            } else {
                IMCenter.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.GROUP,
                    quickMatchBean.group_id,
                    quickMatchBean.gened_id,
                    Message.ReceivedStatus(1),
                    QuickMatchTipMessage(androidx.exifinterface.media.TrackingHelpers.appString(R.string.today_s_best_matching_friends, "getString(...)")),
                    TimeUtils.currentTimeMillis(),
                    null
                )
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
