package im.model

/**
 * Data class, so two instances with the same fileId compare equal.
 */
data class UserAvatarUpdateEvent(val fileId: String)
