/*
 * Passes each boolean it receives to loadCoupons, with 0 as the first argument. It does nothing
 * when there is no view model.
 */
package app.hilt7

class ViewModelFlagCallback(
    private val viewModel: BillCouponViewModel?,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        viewModel?.loadCoupons(0, flag)
    }
}
