/*
 * Carries membership data as non-null fields: VIP flag, level, current and required points,
 * level-maintenance figures, expiry and review times as Long, and status codes.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class VipInfo(
    var expire_time: Long,
    var is_vip: Boolean,
    var level: Int,
    var points: Int,
    var required_points: Int,
    var level_up_required_points: Int,
    var level_maintain_points: Int,
    var level_maintain_required_points: Int,
    var level_maintain_next_review_time: Long,
    var level_maintain_status: Int,
    var show_vip_status: Int,
) : BaseBean
