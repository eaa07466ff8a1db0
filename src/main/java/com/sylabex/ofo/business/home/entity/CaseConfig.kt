/*
 * Thresholds and an on/off switch for one scoring case; all counts default to zero and open
 * defaults to true.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class CaseConfig(
    var time: Int = 0,
    var swipe: Int = 0, //累计划过xx次
    var like: Int = 0,
    var dislike: Int = 0,
    var open: Boolean = true, //是否开启这个case
    var extra_param: ExtraParam? = null, // 修正评分的额外参数
) : BaseBean
