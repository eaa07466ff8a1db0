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

    /**
     * Saves the location switch (checked means only_country off) and, on success, publishes the
     * new only_country flag to countryLiveData.
     */
    fun updateCountryAndSetOnlyCountry(switchChecked: Boolean) = launchRequest(
        action = ToggleOnlyCountryAction(this, switchChecked),
        block = { UpdateCountrySuspend(switchChecked, this).invoke() },
    )
}
