/*
 * Ends the upload state, hides loading, reports once to the tracker before clearing it, and closes
 * the dialog.
 */
package app.bio

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * 用户信息提交成功后的回调：结束上传状态并关闭对话框。
 */
class UserInfoHandler(
    private val fragment: ChatTipDialog,
) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        fragment.isUploading = false
        fragment.hideLoading()
        fragment.tracker?.showPhotoSizeDialog("3")
        fragment.tracker = null
        fragment.dismissAllowingStateLoss()
    }
}
