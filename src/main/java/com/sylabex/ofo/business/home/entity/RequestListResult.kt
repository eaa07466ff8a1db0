package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

//带分页加载的接口返回结果
data class RequestListResult<T>(
    var loadMore:Boolean,
    var hasMore:Boolean,
    var data:List<T>,
    var error:LitNetError? = null,
    var prev_uid:String? = "",
    var ts:Int = 0
): BaseBean{

}
