package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

class WearResourcesBackgroundSuspend(
    private val model: PartyAdminModel,
    private val params: HashMap<String, String>
) {
    constructor(model: PartyAdminModel, params: HashMap<String, String>, continuation: Any?) : this(model, params)

    /**
     * params go to wearDressupResource unchanged, and the untyped result is returned.
     */
    suspend fun invoke(): Any? = model.service.wearDressupResource(params)
}
