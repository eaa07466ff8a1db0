/*
 * Listener that, once the activity's context is available, runs a one-time Hilt step for
 * Hilt_BillCouponActivity. The activity's own injected flag is the guard, so repeated callbacks do
 * nothing.
 */
package app.hilt7;

import android.content.Context;

import com.sylabex.bill.coupon.BillCouponActivity;
import com.sylabex.bill.coupon.Hilt_BillCouponActivity;

public final class BillCouponActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_BillCouponActivity activity;

    public BillCouponActivityInjector(Hilt_BillCouponActivity hilt_BillCouponActivity) {
        this.activity = hilt_BillCouponActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BillCouponActivity hilt_BillCouponActivity = this.activity;
        // The flag is on the activity, so only the first callback casts. The component must be
        // BillCouponComponent and the activity BillCouponActivity, or a ClassCastException is
        // thrown from the callback.
        if (!hilt_BillCouponActivity.injected) {
            hilt_BillCouponActivity.injected = true;
            // No members to inject; the casts only check the component and activity types.
            BillCouponComponent component = (BillCouponComponent) hilt_BillCouponActivity.generatedComponent();
            BillCouponActivity billCouponActivity = (BillCouponActivity) hilt_BillCouponActivity;
        }
    }
}
