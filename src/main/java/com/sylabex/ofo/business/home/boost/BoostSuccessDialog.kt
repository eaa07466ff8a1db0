/*
 * Shows a dialog after boost times are bought. onCreateView first styles the dialog window, then
 * inflates and binds the layout. onViewCreated then shows the added count and sets up the button
 * that opens BoostActivity. The "source" argument names the page in the impression event and is
 * also passed on to BoostActivity.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.business.home.boost.BoostHomeActivity as BoostActivity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import app.base.ext.BaseDialogFragment
import app.base.ext.ScreenUtils
import app.ui.binding.BoostBuySuccessDialogBinding

class BoostSuccessDialog : BaseDialogFragment() {
    lateinit var binding: BoostBuySuccessDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is styled before the view is inflated, because Android throws if a window
        // feature is requested after content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // dialog!! throws if no dialog exists; the background is transparent and the rest of the
        // screen is dimmed by half.
        dialog!!.window!!.setDimAmount(.5f)
        val params = dialog?.window?.attributes
        params?.apply {
            // The width is the screen width minus 75dp; e.g. a 1080px-wide screen at density 3
            // gives 1080 - 225 = 855px.
            width = ScreenUtils.getScreenWidth(OfoApp.appContext.baseContext) -
                ScreenUtils.dp2px(OfoApp.appContext, 75f)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        // The changed attributes take effect only once they are assigned back to the window.
        dialog?.window?.attributes = params
        val rootContainer = inflater.inflate(R.layout.boost_buy_success_dialog, null, false)
        // Bind the layout's views, failing on the first required one that is missing
        var missingId = R.id.count
        val count = ViewBindings.findChildViewById<TextView>(rootContainer, R.id.count)
        if (count != null) {
            missingId = R.id.count_icon
            if (ViewBindings.findChildViewById<ImageView>(rootContainer, R.id.count_icon) != null) {
                missingId = R.id.desc
                if (ViewBindings.findChildViewById<TextView>(rootContainer, R.id.desc) != null) {
                    missingId = R.id.get_now
                    val getNow = ViewBindings.findChildViewById<TextView>(rootContainer, R.id.get_now)
                    if (getNow != null) {
                        missingId = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(rootContainer, R.id.title) != null) {
                            // Only count and get_now are kept with the root, which must be a
                            // ConstraintLayout; count_icon, desc and title are only checked for
                            // presence.
                            binding = BoostBuySuccessDialogBinding(count, getNow, rootContainer as ConstraintLayout)
                            return rootContainer
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootContainer.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so DEFAULT_VALUE is used only when there are no
        // arguments at all; a value of 5 is shown as "+5".
        val currentTimes = arguments?.getInt("currentTimes") ?: DEFAULT_VALUE
        // "home" is used both when the key is missing and when there are no arguments.
        var enterPageName = arguments?.getString("source", "home") ?: "home"
        binding.firstText.text = "+" + currentTimes
        binding.secondText.setOnClickListener {
            startActivity(Intent(context, BoostActivity::class.java).apply {
                putExtra("source", enterPageName)
            })
            dismissAllowingStateLoss()
        }
        // Sent on each view creation, tagged with the same page name that is passed on to
        // BoostActivity.
        GAEvent("impr").apply {
            put("page_name", enterPageName)
            put("page_element", "buy_boost_times_success")
            put("campaign", "social")
            send()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
