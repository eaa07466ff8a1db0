package im.model

import com.sylabex.ofo.business.login.entity.RelationshipGoal

/**
 * Wraps a read-only list of RelationshipGoal objects, set once at construction.
 */
class GoalList(val goals: List<RelationshipGoal>)
