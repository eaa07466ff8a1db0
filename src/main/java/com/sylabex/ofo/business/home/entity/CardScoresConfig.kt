/*
 * Holds one nullable CaseConfig per swipe-behaviour case; each defaults to null, so a missing case
 * stays unset.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class CardScoresConfig(
    var case_long_no_swipe: CaseConfig? = null, //长时间未滑动
    var case_swipe_too_fast: CaseConfig? = null, //切换速度
    var case_just_like: CaseConfig? = null, //连续右滑
    var case_just_dislike: CaseConfig? = null, //连续左滑
    var case_blank: CaseConfig? = null //常规案例
) : BaseBean
