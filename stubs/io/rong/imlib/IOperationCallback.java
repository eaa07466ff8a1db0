// Stand-in for RongCloud IMLib's IOperationCallback (not served): the result of a native operation.
package io.rong.imlib;

public interface IOperationCallback {
    void onSuccess();

    void onError(int code);
}
