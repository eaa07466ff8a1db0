/*
 * Handles a tap on a coupon row, but only when mode is 0. In pickMode it returns the coupon to the
 * calling activity as the "data" extra with RESULT_OK and finishes that activity. Otherwise it
 * opens a RechargeDialogFragment carrying the coupon. The coupon sent is always the one given at
 * construction, never the tapped item.
 */
package app.hilt7

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.bill.coupon.CouponData

import app.util3.AppUtils.findActivity
import app.ui2.showDialogSafely

class CouponClickAction(
    private val mode: Int,
    private val viewModel: BillCouponViewModel?,
    private val context: Context,
    private val coupon: CouponData
) : Function1<CouponData, Unit> {

    override fun invoke(item: CouponData) {
        // Rows in the status 1 and 2 lists pass a non-zero mode, so taps there do nothing.
        if (mode != 0) {
            return
        }

        val activity: Activity?
        if (viewModel?.pickMode == true) {
            activity = findActivity(context)
            // If no activity can be found from the context, the tap is ignored.
            if (activity == null) {
                return
            }

            val intent = Intent()
            intent.putExtra("data", coupon)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            val dialog = RechargeDialogFragment()
            dialog.source = "my_coupon"

            // The source is set both on the fragment field and in its arguments.
            dialog.arguments = bundleOf("coupon" to coupon, "source" to "my_coupon")
            context.showDialogSafely(dialog)
        }
    }
}
