/*
 * Runs one-time Hilt setup for the party activity when its context becomes available: as an
 * OnContextAvailableListener it fetches the activity's generated component and checks the
 * component and activity types.
 */
package app.jalsazo.hilt;

import android.content.Context;

import com.sylabex.party.jalsazo.Hilt_PartyJalsaZoActivity;
import com.sylabex.party.jalsazo.PartyJalsaZoActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class JalsaZoActivityContextListener implements OnContextAvailableListener {
    public final Hilt_PartyJalsaZoActivity activity;

    public JalsaZoActivityContextListener(Hilt_PartyJalsaZoActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PartyJalsaZoActivity hiltActivity = this.activity;
        // The activity's flag lets only the first context callback run this; the casts throw
        // unless the activity is PartyJalsaZoActivity.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // generatedComponent on the activity builds or returns its component; getClass only
            // dereferences it, so a null result throws NullPointerException.
            AccostBubbleRunnable injector = (AccostBubbleRunnable) hiltActivity.generatedComponent();
            PartyJalsaZoActivity partyJalsaZoActivity = (PartyJalsaZoActivity) hiltActivity;
            injector.getClass();
        }
    }
}
