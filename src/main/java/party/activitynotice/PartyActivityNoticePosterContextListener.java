package party.activitynotice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.activitynotice.Hilt_PartyActivityNoticePosterActivity;

/**
 * Runs the Hilt injection of the activity-notice poster screen once, when its context becomes
 * available. The screen has no injected fields, so injecting only creates its component.
 */
public final class PartyActivityNoticePosterContextListener implements OnContextAvailableListener {
    public final Hilt_PartyActivityNoticePosterActivity<?> activity;

    public PartyActivityNoticePosterContextListener(Hilt_PartyActivityNoticePosterActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag limits injection to once, even if a context becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
