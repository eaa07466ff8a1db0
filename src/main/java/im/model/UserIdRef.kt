package im.model

/**
 * Wraps a non-null user id string as its only read-only property.
 */
class UserIdRef(val userId: String)
