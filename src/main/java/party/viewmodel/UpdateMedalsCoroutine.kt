package party.viewmodel

import com.sylabex.ofo.network.IResult

class UpdateMedalsCoroutine(
    private val model: PartyUserDetailModel,
    private val medals: HashMap<String, Any>
) : suspend () -> Any? {
    constructor(model: PartyUserDetailModel, medals: HashMap<String, Any>, continuation: Any?) : this(model, medals)

    /** The form the edit-badge click sends: a read-only map, copied into the request's HashMap. */
    constructor(model: PartyUserDetailModel, medals: Map<String, Any>, continuation: Any?) : this(model, HashMap(medals))

    override suspend fun invoke(): Any? = run()

    /**
     * The medals map is sent as given, and this class adds or checks no keys.
     */
    suspend fun run(): IResult<*> {
        return this.model.service.updateCurrentMedals(this.medals)
    }
}
