/*
 * A mutable record about an avatar and whose it is, with a default for every field, so it can be
 * built empty, through the two-argument constructor or field by field.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class LikeAvatarBean(
    var target_user_id: String? = "",
    var gender: String? = "",
    var avatar_type: Int = 0,
    var avatar: String? = "",
    var liked_avatar: Boolean = false
) : BaseBean {
    /** The form the avatar like and unlike handlers build: the avatar and whose it is. */
    constructor(avatar: String?, targetUserId: String?) : this(target_user_id = targetUserId, avatar = avatar)

    /**
     * The text matches the generated data-class format, e.g. LikeAvatarBean(avatar = null,
     * targetUserId = "7") prints LikeAvatarBean(target_user_id=7, gender=, avatar_type=0,
     * avatar=null, liked_avatar=false).
     */
    override fun toString(): String {
        return StringBuilder()
            .append("LikeAvatarBean(target_user_id=")
            .append(target_user_id)
            .append(", gender=")
            .append(gender)
            .append(", avatar_type=")
            .append(avatar_type)
            .append(", avatar=")
            .append(avatar)
            .append(", liked_avatar=")
            .append(liked_avatar)
            .append(')')
            .toString()
    }
}
