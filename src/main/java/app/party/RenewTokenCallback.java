/*
 * Logs the outcome of an RTM token renewal under the VoiceEngineHolder tag, adding the ErrorInfo
 * text on failure; nothing else reacts.
 */
package app.party;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import app.util3.LogHelperKt;

public final class RenewTokenCallback implements ResultCallback<Void> {
    @Override
    public void onSuccess(Void unused) {
        LogHelperKt.logValue("VoiceEngineHolder", "renewToken onSuccess");
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        LogHelperKt.logValue("VoiceEngineHolder", "renewToken onFailure:" + errorInfo.toString());
    }
}
