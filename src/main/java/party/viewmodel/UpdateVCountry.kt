/*
 * Suspending function object that sends the given parameter map unchanged to the detail model
 * service's updateVCountry.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class UpdateVCountry(private val model: PartyUserDetailModel, private val params: Map<String, String>) : suspend () -> IResult<Any> {
    /**
     * The trailing argument is unused.
     */
    constructor(model: PartyUserDetailModel, params: Map<String, String>, continuation: Any?) : this(model, params)

    override suspend operator fun invoke() = model.service.updateVCountry(params)
}
