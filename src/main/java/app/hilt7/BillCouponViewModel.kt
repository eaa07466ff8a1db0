/*
 * Loads paged coupon lists for statuses 0, 1 and 2, each held in its own MutableStateFlow of
 * PageListState. getCouponList picks the flow for the status, marks it loading, requests a page of
 * 20 from BillApi, and then either merges or replaces the items, or records an error.
 * selectedCoupon is shared with the screens: the selected coupon is removed from every fetched
 * page. For status 0 on a first load or refresh, it is also put back at the top of the list.
 * totalCount follows only the status 0 total, and the row click action reads pickMode.
 */
package app.hilt7

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import com.sylabex.bill.coupon.CouponData
import com.sylabex.bill.coupon.CouponList

import app.network2.BaseViewModel
import app.refresh.PageListState
import app.recharge.BillApi

class BillCouponViewModel(private val service: BillApi) : BaseViewModel() {

    // 为 true 时点击优惠券会将其作为结果返回给调用方
    var pickMode = false

    // 状态流
    val availableFlow = MutableStateFlow(PageListState<CouponData>())
    /**
     * List for status 1; its total is not tracked.
     */
    val usedFlow = MutableStateFlow(PageListState<CouponData>())
    /**
     * List for status 2, handled the same way as status 1.
     */
    val expiredFlow = MutableStateFlow(PageListState<CouponData>())

    // 总条数
    val totalCount = mutableStateOf(0)
    // 选中的优惠券
    val selectedCoupon = MutableLiveData<CouponData?>()

    /**
     * 加载优惠券列表
     * @param status 优惠券状态：0、1 或 2
     * @param isLoadMore 是否是加载更多
     */
    fun getCouponList(status: Int, isLoadMore: Boolean) {
        // Any status other than 0, 1 or 2 throws before any state is changed.
        val stateFlow = when (status) {
            0 -> availableFlow
            1 -> usedFlow
            2 -> expiredFlow
            else -> throw IllegalArgumentException("Invalid status: $status")
        }

        // Set before the request so the UI can tell load-more (2) from a first load or refresh
        // (1); both the success path and the failure path reset it to 0.
        stateFlow.update { it.copy(loadingState = if (isLoadMore) 2 else 1) }

        // The page number is read when the request is built: a refresh asks for page 1, and
        // load-more asks for the stored nextPage.
        launchWithResult(
            block = {
                 service.getUserCouponsByStatus(
                    status = status,
                    currentPage = if (isLoadMore) stateFlow.value.nextPage else 1,
                    pageSize = 20
                )
            },
            success = { newData ->
                // 处理优惠券数据

                val activity: CouponList = newData
                val finalCoupons = activity.coupons.toMutableList()

                // 移除已选中的优惠券
                finalCoupons.removeIf { it.id == selectedCoupon.value?.id }

                // 更新总数
                if (status == 0) {
                    // Only the status 0 list updates totalCount.
                    totalCount.value = activity.total_count
                    // 添加之前选中的优惠券到列表顶部（如果存在且不是加载更多）
                    selectedCoupon.value?.let { coupon ->
                        if (!isLoadMore) {
                            // Example: a refresh fetches A, B, C while B is selected, so the list
                            // becomes B, A, C; a later load-more that fetches B just drops it.
                            finalCoupons.add(0, coupon)
                        }
                    }
                }

                // 更新状态流
                stateFlow.update { currentState ->
                    if (isLoadMore) {
                        // 加载更多：合并新数据和现有数据
                        currentState.copy(
                            items = currentState.items + finalCoupons,
                            nextPage = currentState.nextPage + 1,
                            hasNext = activity.has_next,
                            loadingState = 0 // 空闲状态
                        )
                    } else {
                        // 初始加载/刷新：直接使用最终数据
                        currentState.copy(
                            items = finalCoupons,
                            nextPage = 2, // 下一页是2
                            hasNext = activity.has_next,
                            loadingState = 0
                        )
                    }
                }
            },
            failure = { error ->
                // 更新错误状态
                stateFlow.update {
                    // The pair's first value is whatever loading state is recorded when the
                    // failure arrives, normally the 1 or 2 set above; an earlier message is kept
                    // in preference to the default text.
                    it.copy(
                        loadingState = 0,
                        error = it.loadingState to (it.error?.second ?: "Error loading coupons")
                    )
                }
            }
        )
    }

    /** The list loader under the name the coupon screens call. */
    fun loadCoupons(status: Int, isLoadMore: Boolean) = getCouponList(status, isLoadMore)
}
