/*
 * A suspend call that uploads a cover photo URL at a given index through the user detail model's
 * service and returns the typed upload result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult

class UpdateCoverPhotoLambda(partyUserDetailModel: PartyUserDetailModel, coverUrl: String, index: Int) : suspend () -> IResult<UploadCoverPhotoResult> {
    constructor(partyUserDetailModel: PartyUserDetailModel, coverUrl: String, index: Int, continuation: Any?) : this(partyUserDetailModel, coverUrl, index)

    @Suppress("warnings")
    private val `$coverUrl`: String = coverUrl

    /**
     * The index goes straight to the service, with no range check here.
     */
    @Suppress("warnings")
    private val `$index`: Int = index

    @Suppress("warnings")
    private val `$model`: PartyUserDetailModel = partyUserDetailModel
    override suspend operator fun invoke(): IResult<UploadCoverPhotoResult> {
        // The result comes back wrapped in IResult; it is not unwrapped here.
        return `$model`.service.uploadCoverPhoto(`$coverUrl`, `$index`)
    }
}
