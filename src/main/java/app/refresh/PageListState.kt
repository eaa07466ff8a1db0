package app.refresh

/**
 * 分页列表所需的基本数据;是纯数据类，交通工具
 */
data class PageListState<T>(
    var items: List<T> = emptyList(),  //数据填充
    var loadingState: Int = -1, //请求步骤?
    var error: Pair<Int?,String>? = null,
    var nextPage :Int = 0,
    var hasNext:Boolean = false,
)
