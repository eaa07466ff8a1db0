package party.viewmodel

import com.sylabex.ofo.network.IResult

class UpdateMedalsCoroutine(
    private val model: PartyUserDetailModel,
    private val medals: HashMap<String, Any>
) {
    constructor(model: PartyUserDetailModel, medals: HashMap<String, Any>, continuation: Any?) : this(model, medals)

    /**
     * The medals map is sent as given, and this class adds or checks no keys.
     */
    suspend fun run(): IResult<*> {
        return this.model.service.updateCurrentMedals(this.medals)
    }
}
