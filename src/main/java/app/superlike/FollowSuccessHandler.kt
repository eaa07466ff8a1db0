/*
 * Closes the super like confirm dialog when a follow result arrives, but only while its loading
 * flag is set.
 */
package app.superlike

import app.util3.MmkvStore
import com.sylabex.ofo.business.login.entity.FollowResult

class FollowSuccessHandler(
    private val owner: SuperLikeConfirmDialog
) : Function1<FollowResult?, Unit> {

    override fun invoke(result: FollowResult?) {
        if (owner.loading) {
            owner.loading = false
            owner.hideLoading()
            // A selected ivRemind stores false and an unselected one stores true.
            MmkvStore.putUserBoolean(
                "show_super_like_confirm_dialog",
                !owner.binding.ivRemind.isSelected
            )
            owner.dismissAllowingStateLoss()
        }
    }
}
