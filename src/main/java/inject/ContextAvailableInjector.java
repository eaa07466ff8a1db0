package inject;

import android.content.Context;

import com.sylabex.ofo.business.user.Hilt_NewUserInformationActivity;

/**
 * Injects {@link com.sylabex.ofo.business.user.NewUserInformationActivity} once its context becomes
 * available.
 */
public final class ContextAvailableInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_NewUserInformationActivity<?> activity;

    public ContextAvailableInjector(Hilt_NewUserInformationActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is kept on the activity and set first, so repeated context callbacks inject at
        // most once. The activity has no members to inject; the component is only created.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
