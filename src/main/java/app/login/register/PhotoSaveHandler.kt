/*
 * When user info arrives, ignores it and asks the page's picture view model to upload the page's
 * local file, built from page fields with replacement allowed.
 */
package app.login.register

import com.sylabex.ofo.business.login.entity.UserInfo

class PhotoSaveHandler(
    private val page: StepPictureSingleFragment,
) : (UserInfo) -> Unit {
    override fun invoke(data: UserInfo) {
        page.pictureViewModel.uploadRegisterPicture(
            fileid = page.pageTitle,
            fileType = page.scale,
            adminId = page.photoRotation,
            allowReplace = true,
            uploadSource = page.source,
            path = page.localPath
        )
    }
}
