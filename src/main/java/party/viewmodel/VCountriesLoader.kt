/*
 * Suspends while the detail model's service runs getVCountries.
 */
package party.viewmodel

internal class VCountriesLoader(
    private val model: PartyUserDetailModel,
) {
    suspend fun load(): Any = model.service.getVCountries()
}
