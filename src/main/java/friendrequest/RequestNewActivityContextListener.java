/*
 * Performs a one-time type check on the held activity when its context becomes available: it sets
 * the activity's injected flag, then casts its generated component to RequestNewActivityEntryPoint
 * and the activity to RequestNewActivity.
 */
package friendrequest;

import android.content.Context;

import com.sylabex.ofo.business.home.request.Hilt_RequestNewActivity;
import com.sylabex.ofo.business.home.request.RequestNewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RequestNewActivityContextListener implements OnContextAvailableListener {
    
    public final Hilt_RequestNewActivity activity;
    
    public RequestNewActivityContextListener(Hilt_RequestNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is stored on the activity, so a repeated callback does nothing.
        if (!activity.injected) {
            activity.injected = true;
            RequestNewActivityEntryPoint component= (RequestNewActivityEntryPoint)activity.generatedComponent();
            RequestNewActivity unsafeCasted = (RequestNewActivity)activity;
            component.getClass();
        }
    }
    
}
