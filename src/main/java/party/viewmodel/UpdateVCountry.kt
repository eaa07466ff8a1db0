package party.viewmodel

/**
 * Accepts any read-only map, and its entries are forwarded without checks.
 */
class UpdateVCountry(private val model: PartyUserDetailModel, private val params: Map<String, String>) {
    constructor(model: PartyUserDetailModel, params: Map<String, String>, continuation: Any?) : this(model, params)

    suspend operator fun invoke() = model.service.updateVCountry(params)
}
