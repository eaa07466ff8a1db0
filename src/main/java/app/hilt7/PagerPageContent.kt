/*
 * Adapts the pager's untyped page callback to CouponScreens.CouponList, passing the page index,
 * the view model and the composer.
 */
package app.hilt7

import androidx.compose.runtime.Composer

import app.base.third.TextChangeCallback

class PagerPageContent(private val viewModel: BillCouponViewModel?) : TextChangeCallback {
    override fun invoke(
        scope: Any?,
        page: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // These casts throw if the pager passes a null or non-Int page or flags value.
        page as Int
        composer as Composer?
        changed as Int
        CouponScreens.CouponList(page, viewModel, composer, (changed shr 3) and 14 or 64, 0)
        return Unit
    }
}
