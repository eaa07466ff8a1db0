/*
 * Groups nullable config sections parsed with Gson; the popup section reads the JSON key
 * be_friend_popup_data, and the others read their own property names.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

import com.google.gson.annotations.SerializedName

class VariableConfigurationsBean: BaseBean {

    /**
     * 成为好友弹窗配置
     */
    @SerializedName(value = "be_friend_popup_data")
    var beFriendData: BeFriendData? = null

    /**
     * 好友申请配置
     */
    var friend_request: FriendRequest? = null

    /**
     * 我的喜欢标签页配置
     */
    var my_likes_tab: MyLikesTab? = null

    var bio: BioBean? = null

    var boost_exposure: BoostExposure? = null
}
