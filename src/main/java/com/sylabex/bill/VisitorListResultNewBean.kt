/*
 * Wraps one page of VisitorListNewBean entries with paging flags but no summary visit data.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VisitorListResultNewBean(
        var visit_list: List<VisitorListNewBean>,
        var has_more: Boolean = false,//是否有下一页
        var loadMore: Boolean = false,
) : BaseBean
