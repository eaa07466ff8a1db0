// Stand-in for RongCloud IMLib's IOperationCallbackEx (not served): the result of a native operation that
// also carries a value and a message.
package io.rong.imlib;

public interface IOperationCallbackEx {
    void onSuccess(int extra, String message);

    void onError(int code, String message);
}
