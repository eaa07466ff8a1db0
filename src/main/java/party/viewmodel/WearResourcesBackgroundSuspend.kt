package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

class WearResourcesBackgroundSuspend(
    private val model: RoomEnterModel,
    private val params: HashMap<String, String>
) : suspend () -> Any? {
    constructor(model: RoomEnterModel, params: HashMap<String, String>, continuation: Any?) : this(model, params)

    /**
     * params go to wearDressupResource unchanged, and the untyped result is returned.
     */
    override suspend fun invoke(): Any? = model.service.wearDressupResource(params)
}
