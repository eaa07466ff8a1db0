/*
 * Holds registration choices: the need, interest and relationship_goal lists, an interest cap of
 * 20, an enable_aptitudes flag beside the aptitudes list, and custom_progress strings.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.TagItem

// 注册配置
class RegisterData : BaseBean {
    /**
     * The lists start empty, but their types allow null, so readers must still handle null.
     */
    var need: MutableList<TagItem>? = mutableListOf()
    var interest: MutableList<TagItem>? = mutableListOf()
    var interest_max_num = 20
    var relationship_goal: MutableList<RelationshipGoal>? = mutableListOf()
    var enable_aptitudes : Boolean = false
    /**
     * aptitudes reuses RelationshipGoal as its element type.
     */
    var aptitudes: MutableList<RelationshipGoal>? = mutableListOf()
    var custom_progress: MutableList<String>? = mutableListOf()
}
