/*
 * Holds a parameter map and, when invoked as a suspend function, runs the cover-photo delete
 * request with it.
 */
package party.viewmodel

class DeleteCoverPhotoLambda(partyUserDetailModel: PartyUserDetailModel, hashMap: HashMap<String, Any>) : suspend () -> Any {
    constructor(partyUserDetailModel: PartyUserDetailModel, hashMap: HashMap<String, Any>, continuation: Any?) : this(partyUserDetailModel, hashMap)

    @Suppress("warnings")
    private val `$model`: PartyUserDetailModel = partyUserDetailModel

    @Suppress("warnings")
    private val `$params`: HashMap<String, Any> = hashMap
    override suspend operator fun invoke(): Any {
        // The stored map is the caller's own instance, so any entries the caller changes before
        // invoke are the ones sent.
        return `$model`.service.deleteCoverPhoto(`$params`)
    }
}
