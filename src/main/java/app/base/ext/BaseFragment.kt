/*
 * Base fragment that forwards loading-indicator calls to a hosting BaseActivity and hides the
 * indicator again in onDestroy. It runs onFirstResume once, on the first resume where the fragment
 * is not hidden.
 */
package app.base.ext

import androidx.fragment.app.Fragment
import app.base.third.LoadingDialogFragment
import com.sylabex.compat.BaseActivity

abstract class BaseFragment : Fragment() {

    /**
     * Set only after onFirstResume has run; it is public, so a subclass can reset it to false to
     * run the hook again.
     */
    var firstResumeDone = false

    fun showLoadingDialog(): LoadingDialogFragment? {
        if (activity is BaseActivity) {
            return (activity as BaseActivity).showLoading()
        }
        return null
    }

    /** showLoadingDialog under the name that the fragments call. */
    fun showLoading(): LoadingDialogFragment? = showLoadingDialog()

    fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden defers the hook to a later resume where it is visible.
        if (!firstResumeDone && !isHidden) {
            onFirstResume()
            firstResumeDone = true
        }
    }

    open fun onFirstResume() {

    }

}
