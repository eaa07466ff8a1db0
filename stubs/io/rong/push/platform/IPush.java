// Stand-in for RongCloud Push's IPush (not served): one push channel, which registers for a token and hands it
// to PushManager.onReceiveToken.
package io.rong.push.platform;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.pushconfig.PushConfig;

public interface IPush {
    PushType getPushType();

    void register(Context context, PushConfig pushConfig, long requestId);
}
