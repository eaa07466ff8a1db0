/*
 * Holds the process-wide Agora voice objects: a lazily created RtcEngine, for which the holder
 * itself is the event handler, and a lazily created RtmClient with a VoiceRtmListener. Login goes
 * through loginWithToken. It returns at once when loggedIn is set; otherwise it uses the given
 * token or fetches one from PartyApiKt.getToken. loginRtm then signs in as the current user's
 * virtual uid and reports the outcome on the main thread. destroy tears both objects down and
 * clears the singleton, so the next getInstance builds a fresh holder.
 */
package app.party;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.core2.ThreadUtils;
import app.logging.LogFiles;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.StatusCode;
import app.trace.Tracing;
import app.util3.LogHelperKt;

import com.litatom.libguard.LibGuard;
import com.sylabex.OfoApp;
import com.sylabex.app.R;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.TokenBean;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import party.chat.PartyApiKt;

/**
 * Agora Voice SDK 引擎持有者（RtcEngine + RtmClient 单例）
 */
public final class VoiceEngineHolder extends IRtcEngineEventHandler {
    /**
     * Volatile for the double-checked getInstance; destroy sets it back to null.
     */
    public static volatile VoiceEngineHolder instance;
    public RtmClient rtmClient;
    private RtcEngine rtcEngine;
    /**
     * Set true on login success, including error code 8, and false on login failure and in
     * destroy; loginWithToken trusts it without contacting the server.
     */
    public boolean loggedIn = false;

    public VoiceEngineHolder() {
    }

    public void destroy() {
        LogHelperKt.logValue("VoiceEngineHolder", "onDestroy");
        // The engine is destroyed off the calling thread, while rtcEngine is cleared at once, so
        // this holder's getRtcEngine would build a new engine.
        ThreadUtils.Dispatcher.runOnBackground(new VoiceEngineDestroyTask());
        if (rtmClient != null) {
            rtmClient.logout(new LogoutCallback());
            rtmClient.release();
            loggedIn = false;
        }
        rtcEngine = null;
        instance = null;
    }

    public static VoiceEngineHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceEngineHolder.class) {
                if (instance == null) {
                    instance = new VoiceEngineHolder();
                }
            }
        }
        return instance;
    }

    public interface LoginCallback {
        void onLoginResult(boolean success, @Nullable ErrorInfo err);
    }

    public void loginWithToken(@Nullable String token, @Nullable LoginCallback callback) {
        if (loggedIn) {
            if (callback != null) {
                callback.onLoginResult(true, null);
            }
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            loginRtm(token, callback);
        } else {
            // Sends an empty parameter map; a null TokenBean is reported to the callback directly,
            // not posted to the main thread.
            PartyApiKt.getToken(new HashMap<>(), new Function1<TokenBean, Unit>() {
                @Override
                public Unit invoke(TokenBean tokenBean) {
                    if (tokenBean == null) {
                        if (callback != null) {
                            callback.onLoginResult(false, null);
                        }
                    } else {
                        loginRtm(tokenBean.rtm_token, callback);
                    }
                    return null;
                }
            });
        }
    }

    @NotNull
    public RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
            try {
                // The app id comes from resources; any creation failure is logged and rethrown
                // unchecked with its stack trace, so callers never receive null.
                rtcEngine = RtcEngine.create(OfoApp.Companion.getApp(), OfoApp.Companion.getApp().getString(R.string.agora_app_id), this);
            } catch (Exception e) {
                LogHelperKt.logError("VoiceEngineHolder", Log.getStackTraceString(e));
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }
        return rtcEngine;
    }

    @NotNull
    public RtmClient getRtmClient() {
        if (rtmClient == null) {
            synchronized (this) {
                try {
                    // The log file path is set right after creation; any failure in either step
                    // becomes a RuntimeException.
                    rtmClient = RtmClient.createInstance(OfoApp.Companion.getApp(), OfoApp.Companion.getApp().getString(R.string.agora_app_id), new VoiceRtmListener(this));
                    rtmClient.setLogFile(LogFiles.getPath() + "");
                } catch (Exception e) {
                    Log.d("VoiceEngineHolder", "RTM SDK init fatal error!");
                    throw new RuntimeException("You need to check the RTM init process.");
                }
            }
        }
        return rtmClient;
    }

    public void loginRtm(@Nullable String token, @Nullable LoginCallback callback) {
        UserInfo currentUser = LoginModel.userInfo;
        // The span records the login outcome: its error attribute is the Agora error code, or 0 on
        // success.
        Span startSpan = Tracing.startSpan("");
        ResultCallback<Void> loginCallback = new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Delegates to the no-argument onSuccess, so the error code 8 path below shares
                // the same success handling.
                onSuccess();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                int errorCode = errorInfo.getErrorCode();
                if (startSpan != null) {
                    startSpan.setAttribute("error", errorCode);
                    // Only code 0 maps to OK; code 8 is marked ERROR here before the success path
                    // runs.
                    startSpan.setStatus(errorCode == 0 ? StatusCode.OK : StatusCode.ERROR);
                    startSpan.end();
                }
                // Error code 8 is handled like a successful login.
                if (errorInfo.getErrorCode() == 8) {
                    onSuccess();
                    return;
                }
                loggedIn = false;
                if (callback != null) {
                    // Posted to the main thread, so the callback runs there whatever thread the
                    // SDK reports on.
                    ThreadUtils.Dispatcher.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoginResult(false, errorInfo);
                        }
                    });
                }
                LogHelperKt.logValue("VoiceEngineHolder", "login failure!" + errorInfo.toString());
            }

            public void onSuccess() {
                loggedIn = true;
                if (startSpan != null) {
                    startSpan.setAttribute("error", 0);
                    startSpan.setStatus(StatusCode.OK);
                    startSpan.end();
                }
                if (callback != null) {
                    ThreadUtils.Dispatcher.runOnMainThread(new LoginSuccessRunnable(callback));
                }
                LogHelperKt.logValue("VoiceEngineHolder", "login success!");
            }
        };
        // The token passes through LibGuard before use, and the user id is the current user's
        // virtual uid, so LoginModel.userInfo must be set before login.
        getRtmClient().login(LibGuard.b().a(token), currentUser.getVirtual_uid(), loginCallback);
    }
}
