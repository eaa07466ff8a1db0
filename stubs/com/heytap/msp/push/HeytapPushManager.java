// Stand-in for OPPO/heytap push (com.heytap.msp.push, served by no registry): this is not an OPPO device.
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;

/** Heytap push; it is supported on OPPO devices only, and this is not one. */
public final class HeytapPushManager {
    private HeytapPushManager() {}

    public static void init(Context context, boolean debug) {}

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Registration needs a supported device, so it reports an error. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) callback.onError(-1, "push is not supported on this device");
    }
}
