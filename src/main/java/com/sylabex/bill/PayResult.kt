package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/**
 *    @property pay_res 充值结果
 *    @property error_code 充值错误code
 *    @property error_msg 充值错误信息
 */
data class PayResult(
    var error_code: String?,
    var error_msg: String?,
    var pay_res: Boolean
) : BaseBean
