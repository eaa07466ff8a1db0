/*
 * Registers the device for Firebase Cloud Messaging and hands the resulting token to PushManager.
 * register runs in order: it loads the Firebase options from resources, initializes FirebaseApp,
 * checks Play Services and then fetches the token asynchronously. A missing config or a failed
 * init is logged, reported through a_2.a with code -1, and ends the call. When the token fetch
 * fails, a non-empty cached FCM token is delivered instead; otherwise the error is reported.
 */
package io.rong.push.platform.google;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.b_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import instanceid.TokenProvider;
import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.TokenBean;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.core.PushUtils;
import io.rong.push.platform.IPush;
import io.rong.push.platform.a_2;
import io.rong.push.pushconfig.PushConfig;
import io.rong.push.pushconfig.PushConfigCenter;

import java.util.List;

public class FCMPush implements IPush {

    @Override
    public PushType getPushType() {
        return PushType.GOOGLE_FCM;
    }

    @Override
    public void register(final Context context, PushConfig pushConfig, long requestId) {
        // This logs the start of registration under the request id, so the log lines below can be
        // matched to this attempt.
        FwLog.info(
                FwLog.LogTag.L_PUSH_CONFIG_REGISTER_T,
                FwLog.param("id", requestId)
                        .add("pushType", PushType.GOOGLE_FCM.getName())
                        .add("info", "start register"));
        // FirebaseOptions.fromResource returns null when the app's resources lack the Firebase
        // application id, which is the first failure reported below.
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        if (options == null) {
            FwLog.info(
                    FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R,
                    FwLog.param("id", requestId)
                            .add("pushType", PushType.GOOGLE_FCM.getName())
                            .add(
                                    "info",
                                    "load fcm sdk applicationId failed, please check."));
            a_2.a(
                    PushType.GOOGLE_FCM,
                    -1L,
                    "load fcm sdk applicationId failed, please check config.");
            return;
        }
        try {
            // Any exception from initialization is caught, so a bad Firebase setup leads to a
            // report and a return instead of a crash.
            FirebaseApp.initializeApp(context);
        } catch (Exception e) {
            FwLog.info(
                    FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R,
                    FwLog.param("id", requestId)
                            .add("pushType", PushType.GOOGLE_FCM.getName())
                            .add("info", "FirebaseApp initializeApp failed，e:" + e.getMessage()));
            a_2.a(
                    PushType.GOOGLE_FCM,
                    -1L,
                    "FirebaseApp initializeApp failed，e:" + e.getMessage());
            return;
        }
        try {
            FirebaseMessaging.getInstance().f();
            long result = PushUtils.checkPlayServices(context);
            // A non-zero Play Services status is reported with that status as the code, but
            // registration goes on and still tries to fetch a token.
            if (result != 0) {
                a_2.a(
                        PushType.GOOGLE_FCM,
                        result,
                        "checkPlayServices failed, result:" + result);
            }
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            TokenProvider tokenProvider = messaging.b;
            Task<String> tokenTask;
            // Ask the token provider when present, otherwise fetch the token on the messaging executor
            if (tokenProvider != null) {
                tokenTask = tokenProvider.getTokenTask();
            } else {
                TaskCompletionSource<String> source = new TaskCompletionSource<>();
                b_2 fetchToken = new b_2(7, messaging, source);
                messaging.h.execute(fetchToken);
                // The listener attaches to this source's task, which completes only when something
                // sets the source's result or exception.
                tokenTask = source.getTask();
            }
            // Without an explicit executor, Play Services Tasks run this listener on the main
            // thread.
            tokenTask.addOnCompleteListener(
                    new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // The cached token is read before the outcome is checked, because only
                            // the failure branch needs it as a fallback.
                            List<TokenBean> cachedToken =
                                    PushCacheHelper.getInstance()
                                            .getToken(context);
                            String cachedGoogleToken =
                                    PushConfigCenter.getToken(
                                            cachedToken, PushType.GOOGLE_FCM);
                            if (!task.isSuccessful()) {
                                FwLog.info(
                                        FwLog.LogTag.L_PUSH_CONFIG_S,
                                        FwLog.param("cachedToken", cachedGoogleToken)
                                                .add(
                                                        "pushType",
                                                        PushType.GOOGLE_FCM.getName())
                                                .add(
                                                        "info",
                                                        "get fcm token error "));
                                // For example, a failed fetch with a cached token "abc" delivers
                                // "abc" with the same arguments a fresh token would get; a null or
                                // empty cache falls through to the error report.
                                if (!TextUtils.isEmpty(cachedGoogleToken)) {
                                    PushManager.getInstance()
                                            .onReceiveToken(
                                                    context,
                                                    PushType.GOOGLE_FCM,
                                                    cachedGoogleToken,
                                                    null,
                                                    true);
                                } else {
                                    Exception exception = task.getException();
                                    // If the failed task has no exception, the fixed text "get fcm
                                    // token error" is reported as the message.
                                    a_2.a(
                                            FCMPush.this.getPushType(),
                                            -1L,
                                            exception == null
                                                    ? "get fcm token error"
                                                    : exception.getMessage());
                                }
                            } else {
                                String token = task.getResult();
                                // A successful result is passed on directly, without comparing it
                                // to the cached token.
                                PushManager.getInstance()
                                        .onReceiveToken(
                                                context,
                                                PushType.GOOGLE_FCM,
                                                token,
                                                null,
                                                true);
                            }
                        }
                    });
        } catch (Exception e) {
            // The log text mentions getInstance, but this catch covers every exception from the
            // whole block, including the Play Services check and attaching the listener.
            RLog.e("FCMPush", "getInstance() is null", e);
            a_2.a(
                    PushType.GOOGLE_FCM,
                    -1L,
                    "getInstance() is null, please check fcm sdk config.");
        }
    }
}
