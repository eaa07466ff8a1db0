/*
 * Passes a network error's code and message to the listener's onFailure and returns null. It works
 * like FailureCallback but takes a ShowErrorCallback.
 */
package app.party.request;

import com.sylabex.ofo.network.LitNetError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.party.ResultListener;
import party.ui.ShowErrorCallback;

public final class NetErrorHandler implements Function1<LitNetError, Unit> {

    public final ResultListener callback;

    public NetErrorHandler(ShowErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(LitNetError error) {
        callback.onFailure(error.getCode(), error.getMessage());
        return null;
    }
}
