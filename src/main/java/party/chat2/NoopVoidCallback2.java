package party.chat2;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * A raw-typed RTM callback that ignores both outcomes. It casts the success value to Void, so a
 * non-null value of another type would throw.
 */
public final class NoopVoidCallback2 implements ResultCallback {
    @Override
    public final void onFailure(ErrorInfo errorInfo) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
    }
}
