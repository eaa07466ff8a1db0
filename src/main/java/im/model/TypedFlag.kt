package im.model

/**
 * Pairs a non-null type string with a boolean flag, both read-only.
 */
class TypedFlag(val type: String, val flag: Boolean)
