/*
 * Marks InterestsFragment as no longer loading, hides its loader, then advances the
 * RegisterActivity host to the next step.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity

class LoadingDoneCallback(
    val host: InterestsFragment
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        val fragment = host
        fragment.isLoading = false
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
