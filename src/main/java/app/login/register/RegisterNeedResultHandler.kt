/*
 * Takes a numeric result and ignores its value, including null. It hides the loading dialog and
 * moves the RegisterActivity to its next step.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity

class RegisterNeedResultHandler(
    private val fragment: RegisterNeedFragment
) : Function1<Int?, Unit> {
    override fun invoke(number: Int?) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
