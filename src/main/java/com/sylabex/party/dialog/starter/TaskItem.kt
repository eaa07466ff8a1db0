/*
 * A single task entry with claim flags, a reward list and completion counters, implementing
 * BaseBean.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean

/**
 * Only the counters and guide_pic_field_id have defaults, so the Boolean, list and String fields
 * must always be passed; guide_pic_field_id is the only nullable field.
 */
data class TaskItem(
    var claimed_flag: Boolean, //是否已领取
    var enable_claim_reward: Boolean, //是否可领取
    var rewards: List<StarterReward>, //礼物列表
    var task_name: String, //任务名称
    var task_id: String, //任务id
    var need_complete_times: Int = 0, //需要完成多少次
    var current_complete_times: Int = 0, //已经完成多少次
    var enable_complete: Boolean,
    var guide_pic_field_id: String? = "",
    var show_need_times: Int = 0,
    var show_current_complete_times: Int = 0,
) : BaseBean
