/*
 * As the OnContextAvailableListener for a Hilt_AvatarUploadPhotoActivity, it performs a one-time
 * injection step. The first callback sets the activity's injected flag and casts the generated
 * component to AvatarUploadPhotoActivity_GeneratedComponent and the activity to
 * AvatarUploadPhotoActivity; the context it receives is not used.
 */
package app.avatar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.avatar.AvatarUploadPhotoActivity;
import com.sylabex.party.avatar.Hilt_AvatarUploadPhotoActivity;

public final class AvatarUploadPhotoActivityInjector implements OnContextAvailableListener {
    public final Hilt_AvatarUploadPhotoActivity activity;

    public AvatarUploadPhotoActivityInjector(Hilt_AvatarUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is written before the casts, so a cast that throws is never retried by a
            // later callback.
            activity.injected = true;
            // Only checks the component and activity types.
            AvatarUploadPhotoActivity_GeneratedComponent component =
                    (AvatarUploadPhotoActivity_GeneratedComponent) activity.generatedComponent();
            AvatarUploadPhotoActivity target = (AvatarUploadPhotoActivity) activity;
        }
    }
}
