/*
 * Inflates the location settings layout by hand, checks that each required child view is present,
 * and throws with the resource name of the first view that is missing. On success it wraps the
 * root, the switch and two text views in a SwitchSettingBinding. Once the view exists, the switch
 * and texts are filled from LoginModel.currentUser and a switch listener is attached. The fragment
 * then observes the view model. A country result hides loading, stores the flag on the current
 * user, refreshes the views, notifies a PersonalFragment parent and re-enables the switch, while
 * an error hides loading and shows a toast.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.profile2.PersonalFragment
import app.ui.actions.LocationViewModel
import app.ui.binding.SwitchSettingBinding
import app.ui2.ImageUrlUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

class LocationConfigFragment : BaseComponentFragmentI() {

    /**
     * Assigned only at the end of onCreateView, after every lookup has succeeded; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SwitchSettingBinding

    /**
     * The viewModels delegate scopes this to the fragment, so it survives configuration changes.
     */
    private val _viewModel by viewModels<LocationViewModel>()

    /** The view model under the name the switch listener uses. */
    val viewModel: LocationViewModel get() = _viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the container argument is not used here.
        val inflated = inflater.inflate(R.layout.dialog_location_config_layout, null, false)
        // Tracks the view currently looked up so a missing one can be reported by name
        var missingId = R.id.choose
        // Each lookup runs only if the previous one found its view, and missingId is updated
        // before each lookup, so on a failure it still holds the id that was not found.
        val switchToggle: SwitchCompat? = ViewBindings.findChildViewById(inflated, missingId)
        if (switchToggle != null) {
            missingId = R.id.city_detail
            val textViewCity: TextView? = ViewBindings.findChildViewById(inflated, missingId)
            if (textViewCity != null) {
                missingId = R.id.location_conent
                val textViewLocation: TextView? = ViewBindings.findChildViewById(inflated, missingId)
                if (textViewLocation != null) {
                    missingId = R.id.show_my_city_info
                    val textViewShowMyCity: TextView? = ViewBindings.findChildViewById(inflated, missingId)
                    if (textViewShowMyCity != null) {
                        missingId = com.appsflyer.R.id.text
                        val textViewText: TextView? = ViewBindings.findChildViewById(inflated, missingId)
                        if (textViewText != null) {
                            missingId = com.appsflyer.R.id.title
                            val textViewTitle: TextView? = ViewBindings.findChildViewById(inflated, missingId)
                            if (textViewTitle != null) {
                                missingId = R.id.where_i_am
                                val textViewWhereIAm: TextView? = ViewBindings.findChildViewById(inflated, missingId)
                                if (textViewWhereIAm != null) {
                                    // The cast requires the layout's top element to be a
                                    // ConstraintLayout; any other type throws ClassCastException.
                                    val root = inflated as ConstraintLayout
                                    binding = SwitchSettingBinding(root, switchToggle,
                                        textViewCity, textViewLocation)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        val resName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are filled before the listener is attached, so setting isChecked here does not
        // trigger SwitchCheckListener.
        updateLocationViews()
        binding.toggleSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 0))
        val vm = _viewModel
        observe(this, vm.countryLiveData) { success ->
            hideLoading()
            val currentUser = LoginModel.currentUser
            // The value is asserted non-null, so a null emission throws NullPointerException
            // before any view is updated.
            currentUser.only_country = success!!
            updateLocationViews()
            // Only a PersonalFragment parent is notified; any other parent, or no parent, skips
            // the call.
            if (parentFragment is PersonalFragment) {
                (parentFragment as PersonalFragment).onLocationConfigChanged()
            }
            // The switch is re-enabled only on a result, not on an error.
            binding.toggleSwitch.setEnabled(true)
        }
        // Errors also hide loading; an error with a null message shows no toast.
        observe(this, vm.errors) { err ->
            hideLoading()
            val msg = err.message
            if (msg != null) {
                // Code -9999 selects the network icon, and any other code selects the normal icon.
                val iconRes = if (err.code == -9999) {
                    R.mipmap.toast_network_icon
                } else {
                    R.mipmap.toast_normal_icon
                }
                ImageUrlUtils.showMessage(msg, iconRes, 6)
            }
        }
    }

    /**
     * Called from both onViewCreated and the country observer, and it needs binding to be set. The
     * switch is inverted from the flag: only_country = true leaves it unchecked.
     */
    fun updateLocationViews() {
        val showOnlyCountry = !LoginModel.currentUser.only_country
        binding.toggleSwitch.isChecked = showOnlyCountry
        var countryCity: String? = LoginModel.currentUser.countryCityEditText
        binding.subtitleText.text = countryCity
        countryCity = LoginModel.currentUser.ip_city
        // A null ip_city becomes empty title text, while a null countryCityEditText is passed
        // straight to subtitleText.
        countryCity = countryCity ?: ""
        binding.titleText.text = countryCity
    }
}
