// Stand-in for RongCloud IMLib's NativeClient (not served): i(...) and u(...) hand a native operation's
// completion (code 0: success) to the app-level callbacks, as the app's merged callback code calls them.
package io.rong.imlib;

public class NativeClient {
    public static void i(NativeClient client, IOperationCallback callback, int code, int extra, String message) {
        if (callback == null) return;
        if (code == 0) callback.onSuccess();
        else callback.onError(code);
    }

    public static void u(NativeClient client, IOperationCallbackEx callback, int code, int extra, String message) {
        if (callback == null) return;
        if (code == 0) callback.onSuccess(extra, message);
        else callback.onError(code, message);
    }
}
