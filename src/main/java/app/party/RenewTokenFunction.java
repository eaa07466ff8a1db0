/*
 * Function that receives a freshly fetched TokenBean and renews the holder's RtmClient token with
 * it. It does nothing when the client was never created or the bean is null, and it always returns
 * Unit.
 */
package app.party;

import com.litatom.libguard.LibGuard;
import com.sylabex.party.entity.TokenBean;

import io.agora.rtm.RtmClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Renews the RTM token with a freshly fetched {@link TokenBean}. */
public final class RenewTokenFunction implements Function1<TokenBean, Unit> {
    public final VoiceEngineHolder voiceEngineHolder;

    public RenewTokenFunction(VoiceEngineHolder voiceEngineHolder) {
        this.voiceEngineHolder = voiceEngineHolder;
    }

    @Override
    public final Unit invoke(TokenBean tokenBean) {
        RtmClient rtmClient = voiceEngineHolder.rtmClient;
        if (rtmClient != null && tokenBean != null) {
            // The token passes through LibGuard first, as in loginRtm.
            rtmClient.renewToken(LibGuard.b().a(tokenBean.rtm_token), new TokenRenewCallback());
        }
        return Unit.INSTANCE;
    }
}
