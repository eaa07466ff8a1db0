/*
 * Immutable bean pairing two Long daily limits, party and user, with a list of task info entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class EvbeRoLevelDetail(val daily_limit_party: Long, val daily_limit_user: Long, val task_info: List<EvbeRoTaskInfo>) :
    BaseBean
