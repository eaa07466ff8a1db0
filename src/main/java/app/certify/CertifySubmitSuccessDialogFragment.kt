/*
 * Shows a centered, untitled dialog with a single dismiss button. Each time its view is created,
 * it logs a certify_under_review impression carrying the caller-set source. The window styling
 * matches the other certification dialogs: transparent background, 50% dim, width of the screen
 * minus 30dp, and height wrapping the content.
 */
package app.certify

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.app.databinding.OfoAuthenticationSubmitSuccessDialogBinding
import unnamed.ViewUtils2
import app.base.ext.ScreenUtils

class CertifySubmitSuccessDialogFragment : AuthHiltFragmentBaseC() {
    private lateinit var binding: OfoAuthenticationSubmitSuccessDialogBinding
    /**
     * A plain field the caller sets before showing; it falls back to "home".
     */
    var source: String = "home"

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog!! and window!! throw if the fragment is not shown as a dialog.
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let { ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window!!.setDimAmount(0.5f)
            val layoutParams = window?.attributes
            layoutParams?.width =
                ScreenUtils.getScreenWidth(OfoApp.getApp()) - ScreenUtils.dp2px(OfoApp.getApp(), 30f)
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            window?.attributes = layoutParams
        }
        // The lateinit binding must be assigned here, because onViewCreated reads it and would
        // throw if it were unset.
        val view = inflater.inflate(R.layout.ofo_authentication_submit_success_dialog, null, false)
        binding = OfoAuthenticationSubmitSuccessDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Logged on each view creation with the source attached under "source".
        GAEvent("impr").apply {
            putString("page_name", "certify")
            putString("page_element", "certify_under_review")
            putString("campaign", "picture")
            putString("source", source)
        }.track()
    }
}
