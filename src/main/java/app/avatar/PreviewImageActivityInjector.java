package app.avatar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.avatar.Hilt_PreviewImageActivity;
import com.sylabex.party.avatar.PreviewImageActivity;

/**
 * Runs injection once, when the activity's context becomes available.
 */
public final class PreviewImageActivityInjector implements OnContextAvailableListener {
    public final Hilt_PreviewImageActivity activity;

    public PreviewImageActivityInjector(Hilt_PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the casts, so repeated context callbacks do nothing.
        if (!activity.injected) {
            activity.injected = true;
            // Only checks the component and activity types.
            PreviewImageComponent component = (PreviewImageComponent) activity.generatedComponent();
            PreviewImageActivity target = (PreviewImageActivity) activity;
        }
    }
}
