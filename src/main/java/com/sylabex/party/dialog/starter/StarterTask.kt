/*
 * Data holder implementing BaseBean; every field has a default, and the task list starts empty.
 */
package com.sylabex.party.dialog.starter

import com.sylabex.core.platform.BaseBean

data class StarterTask(
    var enable_complete: Boolean = false,    //今日是否可领取
    var day: Int = 0, //第几天任务
    var guide_pic_field_id: String = "",
    var task: List<TaskItem> = emptyList() //任务内容
) : BaseBean
