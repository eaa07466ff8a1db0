package app.heating;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.heat.Hilt_PartyHeatRoomActivity;

/**
 * Resolves the heat room activity's component once, the first time a context is available.
 */
public final class AvatarHideTask implements OnContextAvailableListener {

    public final Hilt_PartyHeatRoomActivity<?> activity;

    public AvatarHideTask(Hilt_PartyHeatRoomActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PartyHeatRoomActivity<?> hilt = this.activity;
        if (!hilt.injected) {
            // Set first, so a later context callback returns at once. No injector type is declared
            // for this activity, so the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
