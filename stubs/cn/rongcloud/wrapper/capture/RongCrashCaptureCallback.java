// Stand-in for RongCloud's wrapper RongCrashCaptureCallback (not served): told of each crash that the IM SDK
// captures.
package cn.rongcloud.wrapper.capture;

public interface RongCrashCaptureCallback {
    void onCapture(int code, String errorMsg, String additionInfo, Object[] modules);
}
