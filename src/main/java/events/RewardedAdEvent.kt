package events

/**
 * Posted when a rewarded ad ends: [rewarded] tells whether the reward was earned, [scene] is the
 * ad scene that showed it.
 */
class RewardedAdEvent(val rewarded: Boolean, val scene: String)
