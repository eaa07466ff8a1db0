package im.model

/**
 * Pairs a non-null string id with a boolean flag, both fixed.
 */
class IdFlag(val id: String, val flag: Boolean)
