/*
 * Immutable bean carrying one task entry's name plus its gain, limit, per_data and score values.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class EvbeRoTaskInfo(val gain: Int, val limit: Long, val name: String, val per_data: Int, val score: Int) : BaseBean
