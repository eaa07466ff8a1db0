/*
 * Logout result sink that ignores both outcomes; VoiceEngineHolder.destroy passes it to
 * RtmClient.logout.
 */
package app.party;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public final class LogoutCallback implements ResultCallback<Void> {
    @Override
    public void onSuccess(Void unused) {
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
    }
}
