/*
 * Whatever the error, it hides the loading indicator when the fragment's activity is a
 * BaseActivity and then lets the fragment run its pending callback.
 */
package app.category.actions

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

/**
 * Hides the loading indicator when a request fails.
 */
class HideLoadingOnError(val fragment: CategoryFilterFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val hide = fragment.activity
        if (hide is BaseActivity) {
            hide.hideLoading()
        }
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
