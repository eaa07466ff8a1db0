package im.model

/**
 * Holds a single non-null user id, fixed once constructed.
 */
class UserIdCarrier(val userId: String)
