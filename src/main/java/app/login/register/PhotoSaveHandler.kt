package app.login.register

import com.sylabex.ofo.business.login.entity.UserInfo

class PhotoSaveHandler(
    private val page: StepPictureSingleFragment2,
) : (UserInfo) -> Unit {
    override fun invoke(data: UserInfo) {
        // Runs when user info arrives. Cropping is always requested, and the other values come
        // from the page.
        page.pictureViewModel.uploadRegisterPicture(
            imageTitle = page.pageTitle,
            rotate = page.scale,
            rotateDegree = page.photoRotation,
            isCrop = true,
            source = page.source,
            originFilePath = page.localPath
        )
    }
}
