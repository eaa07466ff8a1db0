/*
 * Runs Hilt setup once for a DiamondDetailActivity: when the activity's context becomes available,
 * it marks the activity injected and fetches its DiamondDetailComponent.
 */
package app.recharge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.bill.DiamondDetailActivity;
import com.sylabex.bill.Hilt_DiamondDetailActivity;

public final class DiamondDetailContextListener implements OnContextAvailableListener {
    public final Hilt_DiamondDetailActivity activity;

    public DiamondDetailContextListener(Hilt_DiamondDetailActivity hilt_DiamondDetailActivity) {
        this.activity = hilt_DiamondDetailActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DiamondDetailActivity hilt_DiamondDetailActivity = this.activity;
        // The injected flag keeps a repeated callback from redoing setup; both casts throw
        // ClassCastException for any other activity type.
        if (!hilt_DiamondDetailActivity.injected) {
            hilt_DiamondDetailActivity.injected = true;
            DiamondDetailComponent component = (DiamondDetailComponent) hilt_DiamondDetailActivity.generatedComponent();
            DiamondDetailActivity diamondDetailActivity = (DiamondDetailActivity) hilt_DiamondDetailActivity;
            component.getClass();
        }
    }
}
