/*
 * Success action that publishes the inverted switch state as the new only_country flag.
 */
package app.ui.actions

class ToggleOnlyCountryAction(private val locationViewModel: LocationViewModel, private val onlyCountry: Boolean) : () -> Unit {
    override fun invoke() {
        locationViewModel.countryLiveData.setValue(!onlyCountry)
    }
}
