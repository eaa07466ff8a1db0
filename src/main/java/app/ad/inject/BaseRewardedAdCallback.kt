/*
 * Abstract FullScreenContentCallback adding a required loading-change hook and an optional no-op
 * cleanup hook.
 */
package app.ad.inject

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * 激励广告基类
 */
abstract class BaseRewardedAdCallback : FullScreenContentCallback() {

    abstract fun onLoadingChanged(isLoading: Boolean)

    open fun onCleanup() {}
}
