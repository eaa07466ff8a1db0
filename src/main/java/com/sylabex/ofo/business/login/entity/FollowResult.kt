/*
 * Holds the result of a follow or super-like action as one mutable record; every property has a
 * default except userInfo, which callers must always pass. The hand-written equals, hashCode and
 * toString each walk all nineteen constructor properties in the same order, so two results are
 * equal exactly when every property matches. Because every property is a var and feeds the hash,
 * reassigning any field changes the instance's hash code.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.home.superlike.SuperLikeSource

data class FollowResult(
    var is_friend_and_not_receive: Boolean = false,
    var has_first_photo: Boolean = true,
    var is_free_super_like: Boolean = false,
    var fileid: String = "",
    var users_who_deal_with_abnormal_pictures: PicturesAbnormal? = null,
    var avatar: String = "",
    var title: String = "",
    var content: String = "",
    var user_group: RequestGroupInfo? = null,
    var guided_popup: SuperLikeGuidedPopup? = null,
    var guiding_bubbles: String = "",
    var accost_guided_bubble: String = "",
    var boost_exposure: BoostExposureBean? = null,
    var userInfo: UserInfo,
    var fromSource: SuperLikeSource = SuperLikeSource.DEFAULT,
    var msg: String? = null,
    var superLikeResultType: Int = 0,
    var isRemind:Boolean = false,
    var position: Int = 0
) : BaseBean {

    /**
     * Compares every property that hashCode folds, so equal results always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a FollowResult, including null, is unequal.
        if (other !is FollowResult) return false

        if (is_friend_and_not_receive != other.is_friend_and_not_receive) return false
        if (has_first_photo != other.has_first_photo) return false
        if (is_free_super_like != other.is_free_super_like) return false
        if (fileid != other.fileid) return false
        // Nullable nested objects compare through ==, so two nulls match and null never matches a
        // non-null value.
        if (users_who_deal_with_abnormal_pictures != other.users_who_deal_with_abnormal_pictures) return false
        if (avatar != other.avatar) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (user_group != other.user_group) return false
        if (guided_popup != other.guided_popup) return false
        if (guiding_bubbles != other.guiding_bubbles) return false
        if (accost_guided_bubble != other.accost_guided_bubble) return false
        if (boost_exposure != other.boost_exposure) return false
        if (userInfo != other.userInfo) return false
        if (fromSource != other.fromSource) return false
        if (msg != other.msg) return false
        if (superLikeResultType != other.superLikeResultType) return false
        if (isRemind != other.isRemind) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold over the same fields that equals checks. Nullable properties go
     * through Kotlin's Any?.hashCode(), which yields 0 for null. Int fields are added as their own
     * value, and the arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false. With the default
        // is_friend_and_not_receive = false, the fold therefore starts at 1237.
        var result = is_friend_and_not_receive.hashCode()
        result = 31 * result + has_first_photo.hashCode()
        result = 31 * result + is_free_super_like.hashCode()
        result = 31 * result + fileid.hashCode()
        result = 31 * result + users_who_deal_with_abnormal_pictures.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + user_group.hashCode()
        result = 31 * result + guided_popup.hashCode()
        result = 31 * result + guiding_bubbles.hashCode()
        result = 31 * result + accost_guided_bubble.hashCode()
        result = 31 * result + boost_exposure.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + fromSource.hashCode()
        // msg defaults to null, which adds 0 here rather than throwing.
        result = 31 * result + msg.hashCode()
        result = 31 * result + superLikeResultType
        result = 31 * result + isRemind.hashCode()
        result = 31 * result + position
        return result
    }

    /**
     * Prints every property by name; nested objects appear through their own toString, and null
     * ones print as "null".
     */
    override fun toString(): String {
        return "FollowResult(is_friend_and_not_receive=$is_friend_and_not_receive, has_first_photo=$has_first_photo, is_free_super_like=$is_free_super_like, fileid=$fileid, users_who_deal_with_abnormal_pictures=$users_who_deal_with_abnormal_pictures, avatar=$avatar, title=$title, content=$content, user_group=$user_group, guided_popup=$guided_popup, guiding_bubbles=$guiding_bubbles, accost_guided_bubble=$accost_guided_bubble, boost_exposure=$boost_exposure, userInfo=$userInfo, fromSource=$fromSource, msg=$msg, superLikeResultType=$superLikeResultType, isRemind=$isRemind, position=$position)"
    }
}
