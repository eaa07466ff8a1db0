/*
 * Shows a centered, title-less dialog that asks the user to turn on notifications, with a looping
 * PAG animation. onCreateView sizes and dims the dialog window, inflates the layout, checks that
 * each required view is present and builds the binding. onViewCreated then wires the close and
 * turn-on clicks and starts the animation, and onDestroy stops it. Both depend on binding, which
 * only a successful onCreateView sets. trackAuthorityCheck sends a click event tagged with
 * pageName, so pageName should be set before it is called.
 */
package app.notify

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.base.ext.ScreenUtils
import app.databinding.PushTurnOnNotificationDialogBinding
import unnamed.ViewUtils2 as WindowUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import org.libpag.PAGFile
import org.libpag.PAGView

class PushNotificationDialogImpl : InjectedViewFragment() {
    var pageName: String? = null
    lateinit var binding: PushTurnOnNotificationDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowUtils.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // A dim amount of 0.5 darkens what lies behind the dialog at half strength.
        dialog!!.window!!.setDimAmount(0.5f)
        val attributes = dialog?.window?.attributes
        // The width is the screen width minus the value ScreenUtils.dp returns for 75f, so the
        // dialog leaves a margin that does not change with the layout.
        attributes?.width = ScreenUtils.screenWidth(OfoApp.getAppContext()) - ScreenUtils.dp(OfoApp.getAppContext(), 75f)
        // The height follows the content.
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        // The attributes are assigned back to the window because changing the copied object alone
        // does not resize the dialog.
        dialog?.window?.attributes = attributes
        // The layout is inflated with no parent, so the window attributes set above, not parent
        // layout params, decide the dialog size.
        val inflate = inflater.inflate(R.layout.push_turn_on_notification_dialog, null as ViewGroup?, false)
        // checkedId tracks the id being checked, so the exception names the first missing view. content
        // and title must exist but are not kept in the binding.
        var checkedId = R.id.close
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.close)
        if (imageView != null) {
            checkedId = com.appsflyer.R.id.content
            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, com.appsflyer.R.id.content) != null) {
                checkedId = R.id.pag_animation_view
                val pagView = androidx.viewbinding.ViewBindings.findChildViewById<PAGView>(inflate, R.id.pag_animation_view)
                if (pagView != null) {
                    checkedId = com.appsflyer.R.id.title
                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, com.appsflyer.R.id.title) != null) {
                        checkedId = R.id.top_bg
                        val topBg = androidx.viewbinding.ViewBindings.findChildViewById<View>(inflate, R.id.top_bg)
                        if (topBg != null) {
                            checkedId = R.id.turn_on
                            val textView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.turn_on)
                            if (textView != null) {
                                // The root view must be a ConstraintLayout, or this cast throws.
                                val binding = PushTurnOnNotificationDialogBinding(inflate as ConstraintLayout, imageView, pagView, topBg, textView)
                                this.binding = binding
                                return inflate
                            }
                        }
                    }
                }
            }
        }
        // checkedId still holds the id of the first lookup that failed, so the message names that
        // view.
        val missingId: String = inflate.getResources().getResourceName(checkedId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the animation, which repeats without end, once the fragment is destroyed.
        binding.pagView.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 20))
        binding.textView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 12))
        binding.pagView.setComposition(
                PAGFile.Load(OfoApp.getAppContext().getAssets(), "turn_on_notification.pag"))
        // In PAG a repeat count of 0 means the animation loops forever.
        binding.pagView.setRepeatCount(0)
        binding.pagView.setScaleMode(3)
        binding.pagView.play()
    }

    /**
     * Each call sends one click event with element authority_check and campaign authority. The
     * given channel becomes its type value, and pageName is sent as it stands, including null.
     */
    fun trackAuthorityCheck(channel: String?) {
        val gaParams = GAEvent("click")
        gaParams.putString("page_name", pageName)
        gaParams.putString("page_element", "authority_check")
        androidx.exifinterface.media.TrackingHelpers.trackWith(gaParams, "type", channel, "campaign", "authority")
    }
}
