/*
 * Shows a centered, untitled dialog with one button that dismisses it, and logs an impression
 * tagged certify_lack_photo when its view is created. onCreateView styles the dialog window before
 * inflating the layout, and onViewCreated wires the button and sends the event.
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
import com.sylabex.app.databinding.OfoAuthenticationNoPhotoDialogBinding
import unnamed.ViewUtils2
import app.base.ext.ScreenUtils

class CertifyNoPhotoDialogFragment : AuthHiltFragmentBaseA() {

    private lateinit var binding: OfoAuthenticationNoPhotoDialogBinding

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires the fragment to be shown as a dialog: dialog!! and window!! throw if either is
        // absent. The window gets a transparent background and a 50% dim behind it.
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let { ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window!!.setDimAmount(0.5f)
            val layoutParams = window?.attributes
            // Width is the screen width minus 30dp. For example, a 1080px screen at density 3
            // gives 1080 - 90 = 990px. Height wraps the content.
            layoutParams?.width =
                ScreenUtils.getScreenWidth(OfoApp.getApp()) - ScreenUtils.dp2px(OfoApp.getApp(), 30f)
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            window?.attributes = layoutParams
        }
        // Inflated with no parent, so the root's own layout params are not applied. The lateinit
        // binding is assigned here, before onViewCreated reads it.
        val view = inflater.inflate(R.layout.ofo_authentication_no_photo_dialog, null, false)
        binding = OfoAuthenticationNoPhotoDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btn.setOnClickListener {
            // dismissAllowingStateLoss lets the dismiss go ahead even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }
        GAEvent("impr").apply {
            putString("page_name", "personal")
            putString("page_element", "certify_lack_photo")
            putString("campaign", "picture")
        }.track()
    }
}
