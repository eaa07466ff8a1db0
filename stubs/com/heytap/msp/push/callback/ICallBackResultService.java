// Stand-in for OPPO/heytap push (com.heytap.msp.push, served by no registry): this is not an OPPO device.
package com.heytap.msp.push.callback;

/** What heytap push reports about registration and settings. */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message);
}
