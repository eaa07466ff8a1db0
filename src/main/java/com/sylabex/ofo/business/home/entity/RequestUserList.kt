/*
 * Carries one page of users with counts, an optional network error, and the ts and prev_uid values
 * used to request pages.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

data class RequestUserList(
    var count:Int
    ,  var has_next:Boolean
    , var users :List<UserInfo>
    , var active_follower_count : Int
    , var new_follower_count:Int
    ,var error: LitNetError? =null
//    翻页使用
    ,var ts:Int =0,var prev_uid: String? ="")
    :BaseBean {}
