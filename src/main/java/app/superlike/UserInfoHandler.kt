/*
 * Handles a self-user update the same way FollowSuccessHandler handles a follow. While the confirm
 * dialog is loading, it clears the flag, hides the loading view, stores the inverted reminder
 * choice and dismisses the dialog.
 */
package app.superlike

import app.util3.MmkvStore
import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoHandler(
    private val owner: SuperLikeConfirmDialog
) : Function1<UserInfo?, Unit> {

    override fun invoke(info: UserInfo?) {
        if (owner.loading) {
            owner.loading = false
            owner.hideLoading()
            MmkvStore.putUserBoolean(
                "show_super_like_confirm_dialog",
                !owner.binding.ivRemind.isSelected
            )
            owner.dismissAllowingStateLoss()
        }
    }
}
