/*
 * Receives the relationship-goal result. For any goal, including null, it hides the loading dialog
 * and moves the RegisterActivity to its next step.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class GoalResultHandler(
    private val fragment: RegisterNeedFragment
) : Function1<RelationshipGoal?, Unit> {
    override fun invoke(goal: RelationshipGoal?) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
