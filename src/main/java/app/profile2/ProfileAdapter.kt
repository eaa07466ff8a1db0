package app.profile2

/** The upload states of a profile photo slot (UploadPictureBean.state). */
object ProfileAdapter {
    const val STATE_NORMAL = 0
    const val STATE_UPLOADING = 1
    const val STATE_UPLOAD_FINISH = 2
}
