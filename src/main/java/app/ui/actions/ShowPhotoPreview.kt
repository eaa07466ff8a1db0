/*
 * Reports a user action for the photo at the pager's current page, if a super-like record is set;
 * the page index must be valid for the photos list.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.UserInfo

internal class ShowPhotoPreview(
    private val viewModel: UserInfoDialog,
    private val userInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        viewModel.superLikeRecord?.onUserAction(
            userInfo,
            userInfo.photos[viewModel.binding.root.pager.currentPage]
        )
    }
}
