package party.viewmodel

class UpdateCoverPhotoLambda(partyUserDetailModel: PartyUserDetailModel, coverUrl: String, index: Int) : suspend () -> Any {
    constructor(partyUserDetailModel: PartyUserDetailModel, coverUrl: String, index: Int, continuation: Any?) : this(partyUserDetailModel, coverUrl, index)

    @Suppress("warnings")
    private val `$coverUrl`: String = coverUrl

    @Suppress("warnings")
    private val `$index`: Int = index

    @Suppress("warnings")
    private val `$model`: PartyUserDetailModel = partyUserDetailModel
    /**
     * Passes the cover URL and then the index straight to uploadCoverPhoto, in that order.
     */
    override suspend operator fun invoke(): Any {
        return `$model`.service.uploadCoverPhoto(`$coverUrl`, `$index`)
    }
}
