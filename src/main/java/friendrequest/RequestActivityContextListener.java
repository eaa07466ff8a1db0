/*
 * Runs a one-time type check on the held activity once its context becomes available. It marks the
 * activity injected, then casts the activity's component to RequestActivityEntryPoint and the
 * activity to RequestActivity.
 */
package friendrequest;

import android.content.Context;

import com.sylabex.ofo.business.home.request.Hilt_RequestActivity;
import com.sylabex.ofo.business.home.request.RequestActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RequestActivityContextListener implements OnContextAvailableListener {
    
    public final Hilt_RequestActivity activity;
    
    public RequestActivityContextListener(Hilt_RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag lives on the activity, so later callbacks skip the casts.
        if (!activity.injected) {
            activity.injected = true;
            RequestActivityEntryPoint component= (RequestActivityEntryPoint)activity.generatedComponent();
            RequestActivity unsafeCasted = (RequestActivity)activity;
            component.getClass();
        }
    }
    
}
