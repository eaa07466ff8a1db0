package com.sylabex.party.gift

/**
 * The play callback of one gift animation dialog: the player reaches the dialog through [outer]
 * to show the suit gift dialog and to move on to the next gift.
 */
class GiftPlayCallbackImpl(@JvmField val outer: GiftAnimDialogFragment) : GiftAnimDialogFragment.GiftPlayCallback
