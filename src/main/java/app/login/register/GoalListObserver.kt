package app.login.register

import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RelationshipGoal

/** The goal step's observer of saved aptitudes: as a saved goal does, ends loading and moves on. */
internal class GoalListObserver(private val fragment: RelationshipGoalFragment) : (List<RelationshipGoal?>?) -> Unit {
    override fun invoke(goals: List<RelationshipGoal?>?) {
        fragment.hideLoading()
        (fragment.activity as RegisterActivity).nextStep()
    }
}
