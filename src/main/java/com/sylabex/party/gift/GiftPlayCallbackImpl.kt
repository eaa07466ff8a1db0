package com.sylabex.party.gift

/**
 * The gift player's callback for one GiftAnimDialogFragment. The player and its listeners reach
 * the fragment through [outer] once playback ends, fails or cannot start.
 */
class GiftPlayCallbackImpl(@JvmField val outer: GiftAnimDialogFragment) : GiftAnimDialogFragment.GiftPlayCallback
