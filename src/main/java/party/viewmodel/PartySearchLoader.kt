/*
 * Suspends while the home model's service runs a party search for the given query.
 */
package party.viewmodel

internal class PartySearchLoader(
    private val model: PartyHomeModel,
    private val query: String,
) {
    constructor(model: PartyHomeModel, query: String, continuation: Any?) : this(model, query)

    suspend fun load() = model.service.searchParty(query)
}
