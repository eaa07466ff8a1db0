package im.model

/**
 * Pairs a fixed integer count with a fixed boolean flag, both read-only.
 */
class CountFlag(val count: Int, val flag: Boolean)
