package party.chat2;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * An RTM void callback that ignores both success and failure, for calls whose result is not
 * needed.
 */
public final class NoopVoidCallback implements ResultCallback<Void> {
    @Override
    public final void onFailure(ErrorInfo errorInfo) {
    }

    @Override
    public final void onSuccess(Void obj) {
        Void result = obj;
    }
}
