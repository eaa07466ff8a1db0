package im.model

/**
 * Carries one non-null user id, set only through the constructor.
 */
class UserIdWrapper(val userId: String)
