package party.viewmodel

public class UpdateAdminPermissionSuspend(
    private val model: PartySettingModel,
    private val params: Map<String, Any>,
) {
    constructor(model: PartySettingModel, params: Map<String, Any>, continuation: Any?) : this(model, params)

    /**
     * params go to updateAdminPrivilege as given, and the response comes back untyped.
     */
    public suspend fun invoke(): Any? = model.service.updateAdminPrivilege(params)
}
