/*
 * Confirms a successful rewind purchase by showing the number of rewinds bought, and closes on a
 * single tap. onCreateView checks that the required child views exist and builds the binding.
 * onViewCreated then sets the "+times" text, wires the close click and reports an impression. The
 * caller sets pageName and times before the view is created, because both are read only in
 * onViewCreated.
 */
package app.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView
import analytics.GAEvent
import app.ui.binding.OfoRewindBuySuccessTipDialogBinding

class RewindSuccessDialog : HiltInjectedDialogFragment() {

    private lateinit var binding: OfoRewindBuySuccessTipDialogBinding

    var pageName: String = ""
    /**
     * Read once in onViewCreated. If it is left at the default, the dialog shows "+0".
     */
    var times: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.ofo_rewind_buy_success_tip_dialog, null, false)
        // Required children are looked up in order; the first missing one is reported by its id
        var missingId = R.id.edit_text
        if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.edit_text) != null) {
            missingId = com.appsflyer.R.id.icon
            if (androidx.viewbinding.ViewBindings.findChildViewById<TopCropImageView>(view, com.appsflyer.R.id.icon) != null) {
                missingId = R.id.iv_accost_pre
                if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.iv_accost_pre) != null) {
                    missingId = R.id.ok
                    val okButton = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.ok)
                    if (okButton != null) {
                        missingId = R.id.times
                        val timesText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.times)
                        if (timesText != null) {
                            missingId = com.appsflyer.R.id.title
                            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                                // Only the ok view, the times view and the root are kept. The
                                // other lookups only confirm that those views exist.
                                binding = OfoRewindBuySuccessTipDialogBinding(okButton, timesText, view as ConstraintLayout)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails view creation instead of returning a partly bound layout.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, times = 3 shows "+3".
        binding.second.text = "+$times"
        binding.first.setOnClickListener {
            dismiss()
        }
        // Marks this screen with its own page_element, distinct from the one the buy dialog
        // reports.
        GAEvent("impr").apply {
            putString("page_name", pageName)
            putString("page_element", "buy_back_times_success")
            putString("campaign", "social")
        }.report()
    }
}
