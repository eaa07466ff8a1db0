// Stand-in for RongCloud IMLib's NativeObject (not served): the completion callback of a native operation
// (code 0: success).
package io.rong.imlib;

public class NativeObject {
    public interface OperationCallback {
        void OnOperationComplete(int code, int extra, String message);
    }
}
