/*
 * Wraps a CouponDialogFragment as a no-argument callback that dismisses that fragment.
 */
package app.hilt7

class DismissDialogAction(private val   fragment: CouponDialogFragment) : (()->Unit){
    override fun invoke() {
        fragment.dismiss()
    }
}
