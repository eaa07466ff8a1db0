/*
 * Sends only_country as the inverse of the switch, so a checked switch sends only_country=false.
 */
package app.ui.actions

class UpdateCountrySuspend(private val onlyCountry: Boolean, private val locationViewModel: LocationViewModel) {
    suspend fun invoke(): Any? {
        val params = mapOf(Pair("only_country", !onlyCountry))
        return locationViewModel.userService.updateOnlyCountry(params)
    }
}
