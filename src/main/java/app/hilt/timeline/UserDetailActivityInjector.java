/*
 * A listener tied to a Hilt_UserDetailActivity that, the first time a context becomes available,
 * marks the activity injected and fetches its generated component as a
 * UserDetailActivityComponent. The injected flag lives on the activity, so later callbacks do
 * nothing.
 */
package app.hilt.timeline;

import android.content.Context;

import com.sylabex.ofo.business.timeline.Hilt_UserDetailActivity;
import com.sylabex.ofo.business.timeline.UserDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UserDetailActivityInjector implements OnContextAvailableListener {

    public final Hilt_UserDetailActivity activity;

    public UserDetailActivityInjector(Hilt_UserDetailActivity ignore) {
        this.activity = ignore;
    }

    // Resolves the activity's component once, the first time a context is available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_UserDetailActivity ignore = this.activity;
        boolean alreadyInjected = ignore.injected;
        if (!alreadyInjected) {
            ignore.injected = true;
            // The cast throws ClassCastException if the component is not a
            // UserDetailActivityComponent. The getClass call throws NullPointerException if the
            // component is null.
            UserDetailActivityComponent ignore2 = (UserDetailActivityComponent) ignore.generatedComponent();
            UserDetailActivity ignore3 = (UserDetailActivity) ignore;
            ignore2.getClass();
        }
    }
}
