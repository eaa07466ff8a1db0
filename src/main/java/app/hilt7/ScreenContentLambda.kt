/*
 * Wraps CouponScreens.MyCouponSection as a (Composer?, Int) function, passing the stored view
 * model, text and default flags. The changed flags get bit 1 set and go through
 * updateChangedFlags, and the force argument is not used.
 */
package app.hilt7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContentLambda(private val viewModel: BillCouponViewModel?, private val text: String, private val changedFlags: Int, private val defaultFlags: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        CouponScreens.MyCouponSection(viewModel, text, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
