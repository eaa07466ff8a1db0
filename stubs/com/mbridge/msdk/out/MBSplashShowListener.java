// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.out;

/** Told how showing a splash ad ends; with no ad loaded, showing fails. */
public interface MBSplashShowListener {
    void onShowFailed(String errorMsg);
}
