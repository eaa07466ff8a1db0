/*
 * As the OnContextAvailableListener for a Hilt_AvatarFactoryActivity, it runs the injection step
 * at most once. On the first callback it sets the activity's injected flag, then casts the
 * generated component to AvatarFactoryActivity_GeneratedComponent and the activity to
 * AvatarFactoryActivity; the passed context is not read.
 */
package app.avatar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.avatar.AvatarFactoryActivity;
import com.sylabex.party.avatar.Hilt_AvatarFactoryActivity;

public final class AvatarFactoryActivityInjector implements OnContextAvailableListener {
    public final Hilt_AvatarFactoryActivity activity;

    public AvatarFactoryActivityInjector(Hilt_AvatarFactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the casts, so a failing cast throws ClassCastException once
            // and later callbacks skip this block anyway.
            activity.injected = true;
            // Only checks the component and activity types.
            AvatarFactoryActivity_GeneratedComponent component =
                    (AvatarFactoryActivity_GeneratedComponent) activity.generatedComponent();
            AvatarFactoryActivity target = (AvatarFactoryActivity) activity;
        }
    }
}
