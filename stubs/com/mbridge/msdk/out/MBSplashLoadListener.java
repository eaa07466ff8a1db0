// Stand-in for the Mintegral SDK (com.mbridge.msdk, served by no registry): no ad ever loads.
package com.mbridge.msdk.out;

/** Told how a splash ad load ends; here every load fails. */
public interface MBSplashLoadListener {
    void onLoadFailed(String errorMsg);
}
