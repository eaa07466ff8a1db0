/*
 * Hides the fragment's loading indicator and advances the register activity one step, ignoring the
 * integer result.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity

internal class StepCompleteHandler(private val fragment: RelationshipGoalFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
