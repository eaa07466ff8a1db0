/*
 * On a network error, ends the confirm dialog's loading state without closing the dialog or
 * showing the error.
 */
package app.superlike

import com.sylabex.ofo.network.LitNetError

class HideLoadingOnError(
    private val owner: SuperLikeConfirmDialog
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        if (owner.loading) {
            owner.loading = false
            owner.hideLoading()
        }
    }
}
