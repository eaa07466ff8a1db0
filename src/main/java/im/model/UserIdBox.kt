package im.model

/**
 * Wraps one non-null user id string that cannot be reassigned.
 */
class UserIdBox(val userId: String)
