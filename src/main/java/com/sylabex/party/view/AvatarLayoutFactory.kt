/*
 * Each call builds a new AvatarLayoutController for the held layout.
 */
package com.sylabex.party.view

import avatar.AvatarLayoutController

class AvatarLayoutFactory(val layout: PartyAvatarLayout) : () -> Any {
    override fun invoke(): Any {
        return AvatarLayoutController(layout)
    }
}
