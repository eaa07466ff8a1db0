/*
 * Holds one message payload as flat fields for a friend, an applicant and a group, most of them
 * strings that default to empty; it implements BaseBean, and because every parameter has a
 * default, an instance can be built with none of them given.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.user.entity.TagItem

/**
 * Only user_group, applicant_tag_, localPhotos, tags, zodiacIndex and onlineStatus are var, so
 * only these can change after construction; zodiacIndex starts at -1, and tags starts as null
 * while applicant_tag_ starts as an empty list.
 */
data class FirebaseMsgBean(
    val type: String = "",
    val status: String = "",
    val friend_user_id: String = "",
    val friend_nickname: String = "",
    val friend_age: String = "",
    val friend_country: String = "",
    val friend_country_name: String = "",
    val friend_photo: String = "",
    val friend_start_chat: String = "",
    val friend_gened_id: String = "",
    val page_element: String = "",
    var user_group: RequestGroupInfo? = null,
    val title: String = "",
    val sub_title: String = "",
    val applicant_avatar: String = "",
    val applicant_nickname: String = "",
    val copywriting: String = "",
    val applicant_gened_id: String = "",
    val applicant_user_id: String = "",
    val is_superlike: Boolean = false,
    val leave_message: String = "",
    val applicant_gender: String? = "",
    val applicant_age: String = "",
    val applicant_bio: String? = "",
    var applicant_tag_: List<TagItem>? = emptyList(),
    val applicant_certified: Boolean? = false,
    val applicant_is_online: Boolean? = false,
    val avatar_status: String = "",
    val info: String = "",
    var localPhotos: List<String> = emptyList(),
    var tags: List<TagItem>? = null,
    var zodiacIndex: Int = -1,
    var onlineStatus: String? = ""
) : BaseBean
