/*
 * Holds an optional RelationshipGoal list and a show flag that defaults to false.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class OtherSettingResult(
    val aptitudes: List<RelationshipGoal>? = null,
    var show_aptitude: Boolean = false,
) : BaseBean
