package im.model

/**
 * Wraps one non-null avatar string, fixed once the object is built.
 */
class AvatarHolder(val avatar: String)
