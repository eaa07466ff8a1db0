/*
 * Shows a centered super-like reminder dialog with two buttons over a dimmed screen. onCreateView
 * styles the dialog window and inflates the layout, checking that five views exist but binding
 * only the two buttons. onViewCreated logs an impression, turns off cancel on outside touch, and
 * dismisses at once when no user is set. Otherwise it wires the two buttons and subscribes to the
 * shared home model's error and follow streams. The user therefore has to be assigned before the
 * view is created.
 */
package app.superlike

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.ui.binding.OfoSuperLikeTipV2DialogBinding
import app.ui2.observe
import com.appsflyer.R.id as AppsFlyerResourceIds
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.base.ext.ScreenUtils
import home.viewmodel.OfoHomeModel
import analytics.GAEvent
import androidx.viewbinding.ViewBindings

class SuperLikeTipDialog : ComponentViewFragment() {

    lateinit var binding: OfoSuperLikeTipV2DialogBinding

    var likeCount: Int = 1
    var pending: Boolean = false
    var step: Int = 0
    var user: UserInfo? = null
    /**
     * user, likeCount (the photo page, sent as picRank) and step (the photo count, sent as picNum)
     * under the names the home card popup sets them by.
     */
    var userInfo: UserInfo? get() = user; set(value) { user = value }
    var pageIndex: Int get() = likeCount; set(value) { likeCount = value }
    var photoCount: Int get() = step; set(value) { step = value }
    /**
     * Activity-scoped, so this dialog shares OfoHomeModel with its host activity.
     */
    val viewModel: OfoHomeModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window background and the decor view are both made transparent so that only the
            // layout's own shape shows, while the 0.5 dim darkens the screen behind it.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setBackgroundColor(Color.TRANSPARENT)
                setDimAmount(0.5f)
                setAttributes(dialog?.window?.attributes?.apply {
                    // Width is screen width minus 30dp. On a 1080px screen at density 3 this gives
                    // 1080 - 90 = 990px, which leaves a 15dp gap on each side once centered.
                    width = ScreenUtils.screenWidth(OfoApp.getInstance().baseContext) - ScreenUtils.dpToPx(
                        OfoApp.getInstance(),
                        30.0f
                    )
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                })
            }
        }
        val inflate = inflater.inflate(R.layout.ofo_super_like_tip_v2_dialog, null, false)
        // Each lookup throws if its view is missing, so the layout must contain all five views,
        // but only the two buttons are kept in the binding.
        findView(R.id.edit_text, inflate) as TextView
        findView(AppsFlyerResourceIds.icon, inflate) as TopCropImageView
        val noThanks = findView(R.id.no_thanks, inflate) as TextView
        val sendOne = findView(R.id.send_one, inflate) as TextView
        findView(AppsFlyerResourceIds.title, inflate) as TextView
        val rootView = inflate as ConstraintLayout
        binding = OfoSuperLikeTipV2DialogBinding(rootView, noThanks, sendOne)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = GAEvent("impr")
        event.setPage("home")
        event.setElement("pop_up_superlike_reminder")
        event.setCategory("social")
        event.send()
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }
        // Closes the dialog at once when no user was assigned, but the impression event above has
        // already been sent by that point.
        if (user == null) {
            dismissAllowingStateLoss()
            return
        }
        // Each button routes to a listener that holds this dialog, and those listeners carry the
        // button actions.
        binding.firstText.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 14))
        binding.secondText.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 24))
        val model = viewModel
        // Both streams belong to the activity-scoped model, and each is handled by a handler that
        // holds this dialog.
        observe(this, model.errors, ViewModelErrorHandler(this))
        observe(this, model.followLive, ViewModelFollowHandler(this))
    }

    /**
     * Follows the same rule as the lookups above: it returns the child or throws with the name of
     * the missing resource.
     */
    private fun findView(id: Int, inflate: View): View {
        return ViewBindings.findChildViewById(inflate, id)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }
}
