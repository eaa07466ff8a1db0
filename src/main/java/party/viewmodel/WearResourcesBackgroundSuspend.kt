package party.viewmodel

class WearResourcesBackgroundSuspend(
    private val model: PartyAdminModel,
    private val params: HashMap<String, String>
) {
    /**
     * params go to wearDressupResource unchanged, and the untyped result is returned.
     */
    suspend fun invoke(): Any? = model.service.wearDressupResource(params)
}
