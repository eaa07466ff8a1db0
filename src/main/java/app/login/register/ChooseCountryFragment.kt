/*
 * Shows the country-choice step of registration as a Compose screen and logs a page view when the
 * view is created. It observes the shared LoginViewModel: new user info hides the loading dialog
 * and moves the RegisterActivity to its next step, while an error hides the dialog and shows the
 * error's message.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.ui2.observe
import app.ui2.showMessage
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity

class ChooseCountryFragment : InjectedAppCompatFragment() {

    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        GAEvent("pv").apply {
            pageName = "choose_country"
            putString("refer_page_name", "register")
            campaign = "register"
        }.track2()

        // These observers are registered on each onCreateView call, before the Compose view is
        // returned.
        viewModel.userInfo.observe(this@ChooseCountryFragment) {
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        viewModel.errors.observe(this@ChooseCountryFragment) {
            hideLoading()
            val message = it.message
            if (message != null) {
                // Error code -9999 gets the network icon and any other code gets the normal icon;
                // an error with a null message shows nothing.
                showMessage(
                    message, if (it.code == -9999)
                        R.mipmap.toast_network_icon
                    else R.mipmap.toast_normal_icon,
                    6
                )
            }
        }

        // The country question calls CountrySelectedHandler with the chosen value, which shows the
        // loading dialog that the observers above hide.
        return ComposeView(requireActivity()).apply {
            setContent {
                showRegionQuestion(CountrySelectedHandler(this@ChooseCountryFragment))
            }
        }
    }
}
