package party.chat2;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * Another result callback that ignores both success and failure of the RTM call.
 */
public final class NoopVoidCallback3 implements ResultCallback<Void> {
    @Override // io.agora.rtm.ResultCallback
    public final void onFailure(ErrorInfo errorInfo) {
    }

    @Override // io.agora.rtm.ResultCallback
    public final void onSuccess(Void obj) {
        Void result = obj;
    }
}
