/*
 * Adapts a network error callback to a result listener. invoke passes the error's code and message
 * to the listener's onFailure and returns null.
 */
package app.party.request;

import com.sylabex.ofo.network.LitNetError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.party.PartySession.MicInviteCallback;
import app.party.ResultListener;

public final class FailureCallback implements Function1<LitNetError, Unit> {
    public final ResultListener callback;

    public FailureCallback(MicInviteCallback showErrorCallback) {
        this.callback = showErrorCallback;
    }

    @Override
    public Unit invoke(LitNetError error) {
        callback.onFailure(error.getCode(), error.getMessage());
        return null;
    }
}
