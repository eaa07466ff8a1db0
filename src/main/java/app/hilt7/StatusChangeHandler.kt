/*
 * Forwards a load request for a fixed status to getCouponList, and does nothing without a view
 * model.
 */
package app.hilt7

class StatusChangeHandler(private val viewModel: BillCouponViewModel?, private val status: Int) : Function1<Boolean, Unit> {
    override fun invoke(isLoadMore: Boolean) {
        viewModel?.getCouponList(status, isLoadMore)
    }
}
