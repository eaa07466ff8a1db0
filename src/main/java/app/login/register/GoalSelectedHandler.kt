/*
 * Whatever goal it receives, null included, hides the fragment's loading indicator and advances
 * the register activity one step.
 */
package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal

internal class GoalSelectedHandler(private val fragment: RelationshipGoalFragment) : (RelationshipGoal?) -> Unit {
    override fun invoke(goal: RelationshipGoal?) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
