/*
 * Ignores the error's content. It hides the loading indicator only while the fragment is attached
 * to a BaseActivity, then runs the fragment's pending callback.
 */
package app.category.actions

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

/**
 * Hides the loading indicator when a request fails.
 */
class DismissLoadingOnError(val fragment: CategoryFilterFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val hide = fragment.activity
        if (hide is BaseActivity) {
            hide.hideLoading()
        }
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
