package im.model

/**
 * Wraps a single non-null string id that cannot be reassigned later.
 */
class IdHolder(val id: String)
