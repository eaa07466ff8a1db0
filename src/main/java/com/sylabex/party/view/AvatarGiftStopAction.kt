/*
 * Function object whose call stops the given view's gift animation.
 */
package com.sylabex.party.view

class AvatarGiftStopAction(val animView: PartyAvatarGiftAnimView) : () -> Unit {
    override fun invoke() {
        animView.stopGiftAnim()
    }
}
