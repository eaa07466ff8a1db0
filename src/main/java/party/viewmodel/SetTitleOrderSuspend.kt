/*
 * Calls the service to set the title order with the given params; the three-argument constructor
 * ignores its continuation argument.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

public class SetTitleOrderSuspend(private val model: PartyUserDetailModel, private val params: HashMap<String, Any>) : suspend () -> IResult<Any> {
    constructor(model: PartyUserDetailModel, params: HashMap<String, Any>, continuation: Any?) : this(model, params)

    override suspend fun invoke(): IResult<Any> = model.service.setTitleOrder(params)
}
