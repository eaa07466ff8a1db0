package app.ad

/**
 * The ad unit ids of the current source, for the ad managers: each forwards to AdConfig's getter.
 * An empty string means the source has no unit for that slot.
 */
object AppUnit {
    @JvmStatic
    fun getOfficialMsgRewardedUnitId(): String = getOfficialMsgRewardedUnitId2()

    @JvmStatic
    fun getPartyACRewardedUnitId(): String = getPartyACRewardedUnitId2()

    @JvmStatic
    fun getNativeUnitId(): String = getNativeUnitId2()

    @JvmStatic
    fun nativeAdUnitId(): String = getNativeUnitId2()

    @JvmStatic
    fun nativeUnitId(): String = getNativeUnitId2()

    /** The native unit id under the name the home card stack reads it by (NativeAdConfig). */
    @JvmStatic
    fun getUnitId(): String = getNativeUnitId2()

    @JvmStatic
    fun rewardedAdUnitId(): String = getRewardUnitId2()
}
