/*
 * As the OnContextAvailableListener for a Hilt_AvatarHistoryActivity, it runs the injection step
 * only on the first callback. That callback marks the activity injected, then casts its generated
 * component to AvatarHistoryActivity_GeneratedComponent and the activity to AvatarHistoryActivity;
 * the context argument is ignored.
 */
package app.avatar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.avatar.AvatarHistoryActivity;
import com.sylabex.party.avatar.Hilt_AvatarHistoryActivity;

public final class AvatarHistoryActivityInjector implements OnContextAvailableListener {
    public final Hilt_AvatarHistoryActivity activity;

    public AvatarHistoryActivityInjector(Hilt_AvatarHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is flipped before the casts, so even a ClassCastException here leaves later
            // callbacks skipping the block.
            activity.injected = true;
            // Only checks the component and activity types.
            AvatarHistoryActivity_GeneratedComponent component =
                    (AvatarHistoryActivity_GeneratedComponent) activity.generatedComponent();
            AvatarHistoryActivity target = (AvatarHistoryActivity) activity;
        }
    }
}
