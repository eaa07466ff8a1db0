/*
 * Event posted on EventBus; only isSelf is kept as a property.
 */
package app.party.avatar

import com.sylabex.party.dialog.animation.AvatarAnim

class AvatarAnimEvent(anim: AvatarAnim, val isSelf: Boolean)
