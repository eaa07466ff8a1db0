/*
 * Wraps one page of visitor entries with summary visit data and paging flags.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

/**
 * visit_data and visit_list have no defaults, so both must be given.
 */
data class VisitorListResultBean(
        var visit_data: VisitDataBean,
        var visit_list: List<VisitorListBean>,
        var has_more: Boolean = false,//是否有下一页
        var loadMore: Boolean = false,
) : BaseBean
