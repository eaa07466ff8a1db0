/*
 * Shows a confirmation dialog after a super-like purchase. It displays the bought amount as "+N"
 * and logs an impression. Callers set pageName and superLikeCount before the view is created.
 * onCreateView requires every layout child and builds the binding, and onViewCreated then fills
 * the text, attaches the click listener and sends the event.
 */
package app.superlike

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView
import app.ui.binding.TwoTextBinding

class SuperLikeBuySuccessDialog : ComponentDialogFragment() {
    /**
     * These are plain instance fields, not fragment arguments, so their values belong only to this
     * instance. If they are left unset, the event logs an empty page name and the dialog shows
     * "+0".
     */
    var pageName = ""
    var superLikeCount = 0

    /**
     * Assigned in onCreateView, before onViewCreated reads it.
     */
    lateinit var binding: TwoTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ofo_super_like_buy_success_tip_dialog, null, false)
        // Every view of the layout must be present; the first missing one is reported below
        var resId = R.id.edit_text
        if (ViewBindings.findChildViewById<TextView>(view, resId) != null) {
            resId = com.appsflyer.R.id.icon
            if (ViewBindings.findChildViewById<TopCropImageView>(view, resId) != null) {
                resId = R.id.iv_accost_pre
                if (ViewBindings.findChildViewById<ImageView>(view, resId) != null) {
                    resId = R.id.ok
                    val view4 = ViewBindings.findChildViewById<TextView>(view, resId)
                    if (view4 != null) {
                        resId = R.id.times
                        val view5 = ViewBindings.findChildViewById<TextView>(view, resId)
                        if (view5 != null) {
                            resId = com.appsflyer.R.id.title
                            if (ViewBindings.findChildViewById<TextView>(view, resId) != null) {
                                // Only ok, times and the root are kept; the other four views are
                                // checked only so that the layout must contain them.
                                val twoTextBinding = TwoTextBinding(view4, view5, view as ConstraintLayout)
                                this.binding = twoTextBinding
                                val constraintLayout = twoTextBinding.root
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        // resId is the ID of the first view that was not found.
        val resourceName = view.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built by string concatenation: a count of 5 shows "+5", and the default 0 shows "+0".
        this.binding.secondText.setText("+" + this.superLikeCount)
        val listener = com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 23)
        this.binding.firstText.setOnClickListener(listener)
        val popupEvent = GAEvent("impr")
        popupEvent.putString("page_name", this.pageName)
        // Same tracking call as the buy dialog, but with page_element set to
        // buy_superlike_success.
        androidx.exifinterface.media.TrackingHelpers.trackWith(popupEvent, "page_element", "buy_superlike_success", "campaign", "social")
    }
}
