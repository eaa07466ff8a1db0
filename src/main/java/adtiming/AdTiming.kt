package adtiming

/**
 * Shared state of the interstitial ads: when one was last shown and whether one is queued or
 * showing. The ad code writes the show time as lastShownTime; the screens read it as
 * lastShowTime or lastInterstitialTime, all the one value.
 */
object AdTiming {
    @JvmField var lastShowTime = 0L
    @JvmField var isShowing = false
    @JvmField var enabled = false

    var lastShownTime: Long
        get() = lastShowTime
        set(value) { lastShowTime = value }

    val lastInterstitialTime: Long
        get() = lastShowTime
}
