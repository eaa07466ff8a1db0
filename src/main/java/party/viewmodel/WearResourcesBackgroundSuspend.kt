/*
 * Asks the service to wear a dress-up resource with the given params; the three-argument
 * constructor ignores its continuation argument.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class WearResourcesBackgroundSuspend(
    private val model: RoomEnterModel,
    private val params: HashMap<String, String>
) : suspend () -> IResult<Any> {
    constructor(model: RoomEnterModel, params: HashMap<String, String>, continuation: Any?) : this(model, params)

    override suspend fun invoke(): IResult<Any> = model.service.wearDressupResource(params)
}
