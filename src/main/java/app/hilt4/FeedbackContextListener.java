/*
 * Context-available callback that hands injection to the feedback activity's own inject method,
 * instead of doing the flag check and component cast inline like the other listeners here.
 */
package app.hilt4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.more.Hilt_FeedbackActivity;

public final class FeedbackContextListener implements OnContextAvailableListener {
    public final Hilt_FeedbackActivity activity;

    public FeedbackContextListener(Hilt_FeedbackActivity hilt_FeedbackActivity) {
        this.activity = hilt_FeedbackActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
