/*
 * On a follow result while the tip dialog is pending, clears pending, hides the loading view and
 * dismisses the dialog; otherwise it does nothing.
 */
package app.superlike

import com.sylabex.ofo.business.login.entity.FollowResult

class ViewModelFollowHandler(
    private val owner: SuperLikeTipDialog
) : Function1<FollowResult?, Unit> {

    override fun invoke(result: FollowResult?) {
        if (owner.pending) {
            owner.pending = false
            owner.hideLoading()
            owner.dismissAllowingStateLoss()
        }
    }
}
