/*
 * Wraps club progress with a collectable count and the highest task version.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VClubResult(
    val can_collect_num: Int,
    val max_task_version: Int,
    val v_club_process: VClubProcess
) : BaseBean
