/*
 * Shows a centered, untitled dialog whose content depends on the "success" argument. On success it
 * swaps in the success icon, title, text and button label and logs a certify_success impression.
 * Otherwise it keeps the layout's own content and logs certify_try_again. Both events carry the
 * source field, which callers set before the fragment is shown.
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
import androidx.core.content.ContextCompat
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.app.databinding.OfoAuthenticationResultDialogBinding
import unnamed.ViewUtils2
import app.base.ext.ScreenUtils

class CertifyResultDialogFragment : AuthHiltFragmentBaseB() {

    private lateinit var binding: OfoAuthenticationResultDialogBinding
    /**
     * A plain field set by the caller before showing, defaulting to "home". It is attached to
     * whichever impression event fires.
     */
    var source: String = "home"

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every access here is null-safe, so with no dialog or window the styling is skipped
        // instead of throwing.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let { ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.setDimAmount(0.5f)
            val layoutParams = window?.attributes
            layoutParams?.width =
                ScreenUtils.getScreenWidth(OfoApp.getApp()) - ScreenUtils.dp2px(OfoApp.getApp(), 30f)
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            window?.attributes = layoutParams
        }
        val view = inflater.inflate(R.layout.ofo_authentication_result_dialog, null, false)
        binding = OfoAuthenticationResultDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing key both read as false, so the failure branch
        // is the default.
        val success = arguments?.getBoolean("success", false) ?: false
        if (success) {
            // The success icon replaces the view's background drawable, not an image source.
            binding.iconTip.background = ContextCompat.getDrawable(
                view.context,
                R.mipmap.profile_edit_authentication_pre_icon
            )
            binding.title.text =
                getString(R.string.ofo_step_picture_single_photo_authentication_success_title)
            binding.content.text =
                getString(R.string.ofo_step_picture_single_photo_authentication_success)
            binding.btn.text =
                getString(R.string.ok)
            GAEvent("impr").apply {
                putString("page_name", "certify")
                putString("page_element", "certify_success")
                putString("source", source)
                putString("campaign", "picture")
            }.track()
        } else {
            ViewUtils2.newFromStrings("impr", "page_name", "certify", "page_element", "certify_try_again").apply {
                putString("campaign", "picture")
                putString("source", source)
            }.track()
        }

        // The button only dismisses the dialog in both branches. Any follow-up is left to whoever
        // showed it.
        binding.btn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
