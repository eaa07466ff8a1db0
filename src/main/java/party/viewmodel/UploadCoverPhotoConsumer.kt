/*
 * Takes each upload cover photo result it receives and sets it on the user detail model's
 * coverPhotoResult holder through setValue.
 */
package party.viewmodel

import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult

class UploadCoverPhotoConsumer(partyUserDetailModel: PartyUserDetailModel) : Function1<UploadCoverPhotoResult, Unit> {
    @Suppress("warnings")
    private val `$model`: PartyUserDetailModel = partyUserDetailModel
    override operator fun invoke(uploadCoverPhotoResult: UploadCoverPhotoResult) {
        `$model`.coverPhotoResult.setValue(uploadCoverPhotoResult)
    }
}
