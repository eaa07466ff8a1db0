/*
 * Builds the settings screen by hand. It inflates the layout, looks up each child view by id,
 * wraps them in a SettingBinding, attaches click listeners, fills the version label and the
 * preference summary, and tracks a page-view event. If any lookup returns null, the labeled block
 * is left early and the id recorded last names the missing view in a NullPointerException.
 * updatePreferenceText reads LoginModel.userInfo and needs binding assigned first, which
 * onCreateView does before calling it.
 */
package app.hilt4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ActionClickListener as StaticClickListener
import analytics.GAEvent
import app.base.DeviceInfo
import app.chat.provider.MessageActionClickListener
import ofo.ui.click.MultiClickListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher as LoginClickListener
import com.sylabex.ofo.business.login.LoginModel
import databinding.SettingBinding
import app.clicks.ClickDispatcher as FragmentClickHandler
import app.login.ClickDispatcher as IndexedClickListener
import app.dialog.match.ClickDispatcher as ScreenClickListener
import androidx.viewbinding.ViewBindings

class SettingsFragment : InjectedFragment() {

    /**
     * Assigned only inside onCreateView once every lookup succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingBinding

    /**
     * Joins prefer_meet and prefer_age_range with a comma, so values "women" and "18-25" give
     * "women,18-25"; a null field shows as the text null.
     */
    fun updatePreferenceText() {
        val user = LoginModel.userInfo
        val likeStr = StringBuilder()
        likeStr.append(user.prefer_meet)
        likeStr.append(",")
        likeStr.append(user.prefer_age_range)
        binding.profile.setText(likeStr.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater with a null parent, so the inflater and container
        // parameters play no part in building the view.
        val inflate = layoutInflater.inflate(R.layout.fragment_setting, null, false)
        // Looks up every required child view; a missing one ends in the exception below
        var id = R.id.account
        // return@bind leaves only this run block and falls through to the exception, while return
        // binding.root inside it exits onCreateView.
        run bind@{
            val account = ViewBindings.findChildViewById(inflate, R.id.account) as FrameLayout? ?: return@bind
            id = R.id.back
            val back = ViewBindings.findChildViewById(inflate, R.id.back) as ImageView? ?: return@bind
            id = R.id.feedback
            val feedback = ViewBindings.findChildViewById(inflate, R.id.feedback) as FrameLayout? ?: return@bind
            id = R.id.guideline
            // The guidelines row, looked up by the same id as below.
            val guideline = ViewBindings.findChildViewById(inflate, R.id.guideline) as FrameLayout? ?: return@bind
            id = R.id.language
            val language = ViewBindings.findChildViewById(inflate, R.id.language) as FrameLayout? ?: return@bind
            id = R.id.notifications
            val notifications = ViewBindings.findChildViewById(inflate, R.id.notifications) as FrameLayout? ?: return@bind
            id = R.id.privacy
            val privacy = ViewBindings.findChildViewById(inflate, R.id.privacy) as FrameLayout? ?: return@bind
            id = R.id.profile
            val profile = ViewBindings.findChildViewById(inflate, R.id.profile) as TextView? ?: return@bind
            id = R.id.safety
            val safety = ViewBindings.findChildViewById(inflate, R.id.safety) as FrameLayout? ?: return@bind
            id = R.id.search_preference
            val searchPreference = ViewBindings.findChildViewById(inflate, R.id.search_preference) as LinearLayout? ?: return@bind
            id = R.id.terms_service
            val termsService = ViewBindings.findChildViewById(inflate, R.id.terms_service) as FrameLayout? ?: return@bind
            id = R.id.version
            val version = ViewBindings.findChildViewById(inflate, R.id.version) as TextView? ?: return@bind
            // The root is cast to ConstraintLayout, and the views are passed in the binding's
            // constructor order.
            binding = SettingBinding(
                inflate as ConstraintLayout, account, back, feedback, guideline, language,
                notifications, privacy, profile, safety, searchPreference, termsService, version
            )
            // back is wired through its local reference and the others through binding; both name
            // the same view objects.
            back.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 29))
            binding.notifications.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 23))
            binding.safety.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 27))
            binding.searchPreference.setOnClickListener(IndexedClickListener(this, 23))
            // This listener and the account one get only a number, with no reference to this
            // fragment.
            binding.language.setOnClickListener(StaticClickListener(1))
            binding.privacy.setOnClickListener(FragmentClickHandler(this, 29))
            binding.guideline.setOnClickListener(MultiClickListener(this, 27))
            binding.termsService.setOnClickListener(LoginClickListener(this, 7))
            // The label prefix depends on whether the app_source string resource equals "in"
            // exactly; any other value takes the else branch.
            binding.version.text = if (OfoApp.getAppContext().getString(R.string.app_source) == "in") {
                "Example V ${DeviceInfo.versionName} - F.2.0.8.2"
            } else {
                "Sample V ${DeviceInfo.versionName} - F.2.0.8.2"
            }
            binding.feedback.setOnClickListener(ScreenClickListener(this, 1))
            binding.account.setOnClickListener(MessageActionClickListener(2))
            // Must come after binding is assigned above, since it writes to binding.profile.
            updatePreferenceText()
            // Built and tracked on each onCreateView, so recreating the view logs the page view
            // again.
            val event = GAEvent("pv")
            event.put("page_name", "settings")
            androidx.exifinterface.media.TrackingHelpers.trackWith(event, "refer_page_name", "personal", "campaign", "common")
            return binding.root
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
