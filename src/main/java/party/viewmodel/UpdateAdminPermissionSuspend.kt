/*
 * Sends the admin privilege update with the given params; the three-argument constructor ignores
 * its continuation argument.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

public class UpdateAdminPermissionSuspend(
    private val model: PartySettingModel,
    private val params: Map<String, Any>,
) : suspend () -> IResult<Any> {
    constructor(model: PartySettingModel, params: Map<String, Any>, continuation: Any?) : this(model, params)

    override suspend fun invoke(): IResult<Any> = model.service.updateAdminPrivilege(params)
}
