/*
 * Renews the RTC token of a VoiceManager's engine when a new TokenBean arrives.
 */
package party.chat2;

import com.litatom.libguard.LibGuard;
import com.sylabex.party.entity.TokenBean;

import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RenewTokenFunction implements Function1<TokenBean, Unit> {
    public final VoiceManager owner;

    public RenewTokenFunction(VoiceManager voiceManager) {
        this.owner = voiceManager;
    }

    @Override
    public final Unit invoke(TokenBean tokenBean) {
        RtcEngine rtcEngine = this.owner.engine;
        // When no engine exists or no token arrived, nothing happens and Unit is still returned.
        // The rtc_token is passed through LibGuard before renewToken.
        if (rtcEngine != null && tokenBean != null) {
            LibGuard libGuard = LibGuard.b();
            String str = tokenBean.rtc_token;
            rtcEngine.renewToken(libGuard.a(str));
        }
        return Unit.INSTANCE;
    }
}
