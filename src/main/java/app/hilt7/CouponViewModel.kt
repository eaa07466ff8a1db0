package app.hilt7

/**
 * The coupon screens' view model under the names MyCouponSection and CouponList read: the owned
 * (available), used and expired pages, and the owned total.
 */
typealias CouponViewModel = BillCouponViewModel

val CouponViewModel.ownedCoupons get() = availableFlow

val CouponViewModel.usedCoupons get() = usedFlow

val CouponViewModel.expiredCoupons get() = expiredFlow

val CouponViewModel.ownedCount get() = totalCount
