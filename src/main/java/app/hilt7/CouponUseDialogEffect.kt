/*
 * Asks the view model, if there is one, to load coupons with arguments 0 and false.
 */
package app.hilt7

fun CouponUseDialogEffect(viewModel: BillCouponViewModel?) {
    viewModel?.loadCoupons(0, false)
}
