/*
 * Context-available listener that performs the one-time injection step for the album activity. On
 * the first callback it sets activity.injected, fetches the generated component and casts both the
 * component and the activity to their album-specific types. A cast throws ClassCastException if
 * the types do not match.
 */
package app.landenor;

import android.content.Context;

import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity;
import com.sylabex.ofo.photopicker.facebookalbum.Hilt_FaceBookAlbumActivity;

public final class FaceBookAlbumInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_FaceBookAlbumActivity activity;

    public FaceBookAlbumInjector(Hilt_FaceBookAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_FaceBookAlbumActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            FaceBookAlbumComponent component = (FaceBookAlbumComponent) activity.generatedComponent();
            FaceBookAlbumActivity faceBookAlbumActivity = (FaceBookAlbumActivity) activity;
        }
    }
}
