/*
 * Groups ClassV2 entries, a count and relationship goals; relationship_goal has no default, so it
 * must always be passed.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.RelationshipGoal

data class TagAll(
    var class_v2: List<ClassV2>? = null,
    var count: Int = 0,
    var relationship_goal: List<RelationshipGoal>?,
) : BaseBean {
}
