package app.ui.actions

import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi

/**
 * userService is used by UpdateCountrySuspend for the only-country update.
 */
class LocationViewModel(val userService: SnsApi) : BaseViewModel() {
    /**
     * ToggleOnlyCountryAction writes the inverted flag here.
     */
    val countryLiveData = androidx.lifecycle.MutableLiveData<Boolean>()
}
