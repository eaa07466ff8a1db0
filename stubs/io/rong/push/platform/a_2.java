// Stand-in for an obfuscated RongCloud Push helper (not served): a(...) reports that a push channel failed to
// register, to the app's push event listener.
package io.rong.push.platform;

import io.rong.push.PushManager;
import io.rong.push.PushType;

public final class a_2 {
    private a_2() {
    }

    public static void a(PushType type, long code, String message) {
        PushManager.getInstance().onRegisterFailed(type, code, message);
    }
}
