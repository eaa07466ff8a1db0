/*
 * Adapts a success callback to a result listener. invoke calls the listener's onSuccess with no
 * result data and returns null.
 */
package app.party.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.party.PartySession.MicInviteCallback;
import app.party.ResultListener;

public final class SuccessCallback implements Function0<Unit> {

    public final ResultListener callback;

    public SuccessCallback(MicInviteCallback callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        callback.onSuccess();
        return null;
    }
}
