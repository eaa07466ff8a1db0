/*
 * A plain data holder for one notification, with thirteen mutable string fields that each default
 * to an empty string and implement BaseBean.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class NotificationCapabilityBean(
    var user_id: String = "",
    var type: String = "",
    var avatar: String = "",
    var gened_id: String = "",
    var group_id: String = "",
    var nickname: String = "",
    var copywriting: String = "",
    var button_num: String = "",
    var button_text: String = "",
    var route: String = "",
    var notification_type: String = "",
    var im_msg: String = "",
    var source: String = ""
) : BaseBean
